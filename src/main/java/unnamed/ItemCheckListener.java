package unnamed;

import android.view.View;

/**
 * A cart line's check box changed: position is the shop group, position2 the line inside it.
 */
public interface ItemCheckListener {
    void onItemChecked(boolean isChecked, View view, int position, int position2);

    /**
     * The line adapter reports under this name.
     */
    default void onCheck(boolean isChecked, View view, int position, int position2) {
        onItemChecked(isChecked, view, position, position2);
    }
}
