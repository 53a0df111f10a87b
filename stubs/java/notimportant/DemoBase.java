/* Stand-in for MPAndroidChart's example DemoBase (not served): the AppCompatActivity base whose subclasses say how to save the chart. */
package notimportant;

import android.support.v7.app.AppCompatActivity;

public abstract class DemoBase extends AppCompatActivity {

    protected abstract void saveToGallery();
}
