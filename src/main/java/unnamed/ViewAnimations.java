/*
 * Small view animations: a 450 ms scale between 1 and 1.12 on both axes in either direction, and a
 * 350 ms arrow rotation. With isAnim false the scale methods change nothing, not even the current
 * scale.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class ViewAnimations {

    /**
     * 恢复动画
     * @param isAnim 是否开启动画
     */
    public static void shrinkView(View view, boolean isAnim) {
        if (isAnim) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 1.12f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1.12f, 1f)
            );
            set.setDuration(450);
            set.start();
        }
    }

    /**
     * 放大view
     * @param isAnim 是否开启动画
     */
    public static void enlargeView(View view, boolean isAnim) {
        if (isAnim) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.12f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.12f)
            );
            set.setDuration(450);
            set.start();
        }
    }

    public static void rotateArrow(ImageView imageView, boolean isExpanded) {
        // The pivot is the view's centre at call time, so a 48-pixel-wide view pivots at x = 24;
        // before layout both values are 0.
        float pivotX = imageView.getWidth() / 2.0f;
        float pivotY = imageView.getHeight() / 2.0f;
        // Rotate the arrow around its center, starting from 180 degrees
        float start = 180;
        float end = 0;
        // Both cases turn half a circle, 180 to 360 or 180 to 0, so they end at the same angle and
        // differ only in direction.
        if (isExpanded) {
            end = 360;
        }
        RotateAnimation animation = new RotateAnimation(start, end, pivotX, pivotY);
        animation.setDuration(350);
        imageView.startAnimation(animation);
    }
}
