/*
 * Callback that receives a view together with new x and y float coordinates.
 */
package unnamed;

import android.view.View;

public interface OnPositionChangedListener {
    void onPositionChanged(View view, float x, float y);
}
