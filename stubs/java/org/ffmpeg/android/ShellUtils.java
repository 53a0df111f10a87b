/* Stand-in for the ffmpeg wrapper's ShellUtils (not served): only its ShellCallback is used. */
package org.ffmpeg.android;

public class ShellUtils {

    public interface ShellCallback {
        void shellOut(String shellLine);

        void processComplete(int exitValue);
    }
}
