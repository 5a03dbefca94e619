/*
 * Weakly holds an activity and optional fragment for starting a picture selection, and moves
 * selected media lists through intents and saved-state bundles. Reading helpers return a new empty
 * list for a null intent or bundle or a missing entry, so callers never get null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelectorHelper {
    /**
     * Weak references keep the helper from holding the screen alive; the getters can return null
     * once it is collected.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public PictureSelectorHelper(Activity activity) {
        // The fragment is null here, so getFragment returns null for helpers built this way.
        this(activity, null);
    }

    public static PictureSelectorHelper of(Activity activity) {
        return new PictureSelectorHelper(activity);
    }

    public Fragment getFragment() {
        return this.fragmentRef != null ? this.fragmentRef.get() : null;
    }

    public PictureSelectorHelper(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference(activity);
        this.fragmentRef = new WeakReference(fragment);
    }


    /**
     * Returns a selection model bound to this helper and the given mode; each call creates a new
     * one.
     */
    public PictureSelectionModel selector(final int selectMode) {
       return new PictureSelectionModel(PictureSelectorHelper.this, selectMode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            ArrayList mediaList = data.getParcelableArrayListExtra("extra_result_media");
            return (List)(mediaList != null ? mediaList : new ArrayList());
        } else {
            return new ArrayList();
        }
    }

    public static Intent toIntent(List<LocalMedia> result) {
        // The list must be an ArrayList, or this cast throws ClassCastException; the same holds
        // for saveSelection.
        return (new Intent()).putParcelableArrayListExtra("extra_result_media", (ArrayList)result);
    }

    public static List<LocalMedia> obtainSelection(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList mediaList = savedInstanceState.getParcelableArrayList("selectList");
            return mediaList != null ? mediaList : new ArrayList();
        } else {
            return new ArrayList();
        }
    }

    public static void saveSelection(Bundle outState, List<LocalMedia> selection) {
        outState.putParcelableArrayList("selectList", (ArrayList)selection);
    }

    public Activity getActivity() {
        return this.activityRef.get();
    }

}
