/*
 * Contract for saving an object's state as a Parcelable and restoring it later.
 */
package unnamed;

import android.os.Parcelable;

public interface ParcelableStateHolder {
    Parcelable getSavedState();

    void restoreState(Parcelable state);
}
