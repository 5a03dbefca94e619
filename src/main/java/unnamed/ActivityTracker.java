package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first; BaseActivity adds each in onCreate and removes it in
 * onDestroy.
 */
public final class ActivityTracker {
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static void register(Activity activity) {
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }
}
