package unnamed;

import android.view.View;

/**
 * Applies an over-scroll mode to list pieces (the empty view, the nested recommendation list).
 */
public final class ViewStyleHelper {

    public static int defaultStyle() {
        return View.OVER_SCROLL_NEVER;
    }

    public static void applyStyle(View view, int style) {
        if (view != null) {
            view.setOverScrollMode(style);
        }
    }
}
