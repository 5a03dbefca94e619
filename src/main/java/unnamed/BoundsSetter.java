/*
 * Single callback that positions a view at the given edge coordinates.
 */
package unnamed;

import android.view.View;

public interface BoundsSetter {
    void setBounds(View view, int left, int top, int right, int bottom);
}
