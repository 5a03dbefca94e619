/*
 * Visibility transition that fades views in and out by animating the alpha held through
 * ViewUtils2. captureValues records the current alpha, and onAppear and onDisappear read it back
 * through getAlpha before calling createFadeAnimator. createFadeAnimator returns null when there
 * is nothing to animate. FadeListener adds a hardware layer for the fade when needed, and a
 * transition listener restores full alpha when the whole transition ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class FadeTransition extends VisibilityTransition {

    /**
     * Key under which captureValues stores the view's alpha in CapturedValues.
     */
    private static final String PROPNAME_TRANSITION_ALPHA =
            "android:fade:transitionAlpha";

    public FadeTransition(int fadingMode) {
        setMode(fadingMode);
    }

    public final Animator createFadeAnimator(final View view, float startAlpha,
            float endAlpha) {
        if (startAlpha == endAlpha) {
            return null;
        }
        // ofFloat is given only the end value, so the animator reads its start from the view;
        // setting it here makes that start equal startAlpha.
        ViewUtils2.setTranslationAlpha(view, startAlpha);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, ViewUtils2.TRANSLATION_ALPHA,
                endAlpha);
        anim.addListener(new FadeListener(view));
        // When the transition ends, alpha goes back to 1 and the listener removes itself, so a
        // view that was faded out is visible again afterwards.
        addListener(new TransitionCallback() {
            @Override
            public void onTransitionEnd(BaseTransition transition) {
                ViewUtils2.setTranslationAlpha(view, 1f);
                ViewUtils2.saveNonTransformations(view);
                transition.removeListener(this);
            }
        });
        return anim;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, CapturedValues startValues,
            CapturedValues endValues) {
        ViewUtils2.resetNonTransformations(view);
        // Uses the captured alpha, or 0 when none was captured; a captured 1 is treated as 0.
        float start = getAlpha(startValues, 0f);
        return createFadeAnimator(view, start != 1f ? start : 0f, 1f);
    }

    @Override
    public void captureValues(CapturedValues transitionValues) {
        super.captureValues(transitionValues);
        transitionValues.values.put(PROPNAME_TRANSITION_ALPHA,
            ViewUtils2.getTranslationAlpha(transitionValues.view));
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, CapturedValues startValues,
            CapturedValues endValues) {
        float start = getAlpha(startValues, 1f);
        // Fades from the captured alpha, or from 1 when none was captured, out to 0.
        return createFadeAnimator(view, start, 0f);
    }

    /**
     * Returns the captured alpha if one is present, else the given default f.
     */
    public static float getAlpha(CapturedValues startValues, float f) {
        if (startValues != null) {
            Float alpha = (Float) startValues.values.get(PROPNAME_TRANSITION_ALPHA);
            if (alpha != null) {
                f = alpha;
            }
        }
        return f;
    }

    public static class FadeListener extends AnimatorListenerAdapter {
        /**
         * Set only when this listener itself switched the view to a hardware layer, so
         * onAnimationEnd undoes only its own change.
         */
        public boolean layerChanged = false;
        public final View target;

        public FadeListener(View view) {
            target = view;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            ViewUtils2.setTranslationAlpha(target, 1f);
            if (layerChanged) {
                target.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public void onAnimationStart(Animator anim) {
            if (ViewClipUtils.hasOverlappingRendering(target) && target.getLayerType()
                == View.LAYER_TYPE_NONE) {
                layerChanged = true;
                target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }
}
