/*
 * Holds four lookup tables over the views of one transition pass: captured values by view, and
 * views by numeric id, long key and transition name.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

import android.util.SparseArray;
import android.view.View;

public class TransitionState {
    public final ArrayMap<View, TransitionValues> viewInfos = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongSparseArray<View> viewsByRef = new LongSparseArray<>();
    public final ArrayMap<String, View> transitionNames = new ArrayMap<>();
}
