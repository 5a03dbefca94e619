package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Sets up a fragment's host activity as BaseActivity sets itself up: a transparent status bar.
 */
public final class ActivityHelper {
    public static final ActivityHelper instance = new ActivityHelper();

    private ActivityHelper() {
    }

    public void setup(FragmentActivity activity) {
        StatusBarHelper.instance.setTransparentStatusBar(activity);
    }
}
