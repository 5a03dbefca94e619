/*
 * Gives view-transition code one entry point for view operations whose implementation differs
 * across API levels. A static initializer picks a single sImpl once per process from SDK_INT, and
 * most methods forward straight to it, so their behaviour depends only on the running platform.
 * Ghost views and window ids are instead chosen per call by a separate version check.
 * TRANSLATION_ALPHA exposes the same alpha accessors as a Property so animators can drive them.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

/**
 * This class provides different implementations of ViewUtils, depending on the current API level.
 */
public class ViewUtils2 {

    /**
     * Set exactly once by the static block below. The checks run from newest to oldest, so the
     * first matching level wins: SDK 24, for example, fails Q, matches M and gets ViewUtilsApi23.
     */
    public static ViewAlphaUtilsBase sImpl;

    static {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.Q) {
            sImpl = new ViewUtilsApi29();
        } else if (version >= Build.VERSION_CODES.M) {
            sImpl = new ViewUtilsApi23();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            sImpl = new ViewUtilsApi22();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            sImpl = new ViewUtilsApi21();
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            sImpl = new TransitionAlphaViewUtils();
        } else {
            sImpl = new ViewAlphaUtilsBase();
        }
    }

    /**
     * Returns a ghost view for the provided target view.
     *
     * @param view        The view for which we want to create a ghost.
     * @return            The ghost view for <code>view</code>.
     */
    public static GhostView createGhostView(View view) {
        // The split here is at API 18, independent of the level that chose sImpl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new GhostViewApi18((view));
        } else {
            return GhostViewFallback.create(view);
        }
    }

    /**
     * This method and resetNonTransformations forward to sImpl's reset and clear respectively,
     * keeping the per-level choice in one place.
     */
    public static void saveNonTransformations(View view) {
        sImpl.reset(view);
    }

    public static void resetNonTransformations(View view) {
        sImpl.clear(view);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        sImpl.setTransitionVisibility(view, visibility);
    }

    public static void transformMatrixToGlobal(View view, Matrix matrix) {
        sImpl.transformMatrixToGlobal(view, matrix);
    }

    public static void transformMatrixToLocal(View view, Matrix matrix) {
        sImpl.transformMatrixToLocal(view, matrix);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        sImpl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    /**
     * Reads and writes go through getTranslationAlpha and setTranslationAlpha, so animating this
     * property uses whatever alpha handling sImpl provides.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View view) {
            return getTranslationAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            setTranslationAlpha(view, alpha);
        }
    };

    public static float getTranslationAlpha(View view) {
        return sImpl.getAlpha(view);
    }

    public static void setTranslationAlpha(View view, float alpha) {
        sImpl.setAlpha(view, alpha);
    }

    public static WindowId getWindowId(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new WindowIdApi18(view);
        } else {
            // Older releases identify the window by the view's window token instead.
            return new WindowIdApi14(view.getWindowToken());
        }
    }

    // The clip bounds property is created but not kept.
    static {
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View view) {
                return ViewClipUtils.getClipBounds(view);
            }

            @Override
            public void set(View view, Rect clipBounds) {
                ViewClipUtils.setClipBounds(view, clipBounds);
            }
        };
    }
}
