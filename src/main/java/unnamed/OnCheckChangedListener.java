package unnamed;

import android.view.View;

/**
 * Tells the cart that a shop group's check box changed; position is the group's row.
 */
public interface OnCheckChangedListener {
    void onCheckChanged(boolean isCheck, View view, int position);
}
