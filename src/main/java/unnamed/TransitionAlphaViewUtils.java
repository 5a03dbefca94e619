/*
 * Sets and reads a view's opacity through its transition alpha, falling back to the ordinary alpha
 * property when that method is missing. A static flag shared by every instance records the first
 * failure. reset and clear do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 视图透明度的处理
 */
public class TransitionAlphaViewUtils extends ViewAlphaUtilsBase {
    public static boolean transitionAlphaSupported = true;

    @Override
    @SuppressLint("NewApi")
    public void setAlpha(View view, float newAlpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(newAlpha);
                return; // early out
            } catch (NoSuchMethodError exception) {
                // The flag is never set back to true, so after one failure every later call in the
                // process goes straight to setAlpha or getAlpha.
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(newAlpha);
    }

    @Override
    public void reset(View view) {
    }

    @Override
    public void clear(View view) {
    }

    @Override
    @SuppressLint("NewApi")
    public float getAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }
}
