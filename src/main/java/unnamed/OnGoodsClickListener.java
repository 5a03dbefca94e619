package unnamed;

import android.view.View;

/**
 * Tells the cart that a line in a shop group changed (checked, or its amount changed).
 */
public interface OnGoodsClickListener {
    void onGoodsClick(View view, int position);

    /**
     * The group adapter reports changes under this name.
     */
    default void onGoodsChanged(View view, int position) {
        onGoodsClick(view, position);
    }
}
