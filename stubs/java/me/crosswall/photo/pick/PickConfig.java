/* Stand-in for the photo picker's PickConfig (not served): its Builder starts the picker screen for a result under PICK_REQUEST_CODE. */
package me.crosswall.photo.pick;

import android.app.Activity;
import android.content.Intent;

public class PickConfig {

    public static final int PICK_REQUEST_CODE = 10607;
    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;

    public static final String EXTRA_PICK_MODE = "extra_pick_mode";
    public static final String EXTRA_SPAN_COUNT = "extra_span_count";
    public static final String EXTRA_MAX_SIZE = "extra_max_size";
    public static final String EXTRA_IS_IMAGE_ONLY = "extra_is_image_only";
    public static final String EXTRA_SHOW_GIF = "extra_show_gif";
    public static final String EXTRA_CHECK_IMAGE = "extra_check_image";
    public static final String EXTRA_CURSOR_LOADER = "extra_cursor_loader";
    public static final String EXTRA_TOOLBAR_COLOR = "extra_toolbar_color";

    private static final String PICK_ACTIVITY = "me.crosswall.photo.pick.PickPhotosActiviy";

    public static class Builder {

        private final Activity activity;
        private final Intent intent = new Intent();

        public Builder(Activity activity) {
            this.activity = activity;
            intent.setClassName(activity, PICK_ACTIVITY);
            intent.putExtra(EXTRA_PICK_MODE, MODE_SINGLE_PICK);
        }

        public Builder pickMode(int pickMode) {
            intent.putExtra(EXTRA_PICK_MODE, pickMode);
            return this;
        }

        public Builder spanCount(int spanCount) {
            intent.putExtra(EXTRA_SPAN_COUNT, spanCount);
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            intent.putExtra(EXTRA_MAX_SIZE, maxPickSize);
            return this;
        }

        public Builder isImageOnly(boolean isImageOnly) {
            intent.putExtra(EXTRA_IS_IMAGE_ONLY, isImageOnly);
            return this;
        }

        public Builder showGif(boolean showGif) {
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        public Builder checkImage(boolean checkImage) {
            intent.putExtra(EXTRA_CHECK_IMAGE, checkImage);
            return this;
        }

        public Builder useCursorLoader(boolean useCursorLoader) {
            intent.putExtra(EXTRA_CURSOR_LOADER, useCursorLoader);
            return this;
        }

        public Builder toolbarColor(int toolbarColor) {
            intent.putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor);
            return this;
        }

        public void build() {
            activity.startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }
}
