/*
 * Single-method callback that receives one RectF.
 */
package unnamed;

import android.graphics.RectF;

public interface RectFCallback {
    void onRect(RectF rectF);
}
