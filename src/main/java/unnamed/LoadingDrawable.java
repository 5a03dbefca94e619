/*
 * Spinner drawable that paints twelve capsule-shaped bars around its centre with rising opacity
 * and turns the ring in 30-degree steps driven by a ValueAnimator. draw rebuilds the capsule path
 * only when the bounds change. onAnimationUpdate turns the animated value into the rotation and
 * invalidates the drawable, and start and stop attach and detach the listener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int lastWidth = 0;

    public int lastHeight = 0;

    public int rotation = 0;

    public Path path = new Path();

    public ValueAnimator animator = ValueAnimator.ofInt(30, 3600);

    /**
     * 初始化
     */
    public LoadingDrawable() {
        // With a 10000 ms duration, linear timing and endless restarts, the value climbs from 30
        // to 3600 every ten seconds.
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int w = rect.width(), h = rect.height();
        // Bar thickness follows the width: a drawable 110 pixels wide gives round 5 and a capsule
        // running from x 80 to 110 at mid-height.
        float round = Math.max(1, w / 22f);

        if (lastWidth != w || lastHeight != h) {
            path.reset();
            path.addCircle(w - round, h / 2f, round, Path.Direction.CW);
            path.addRect(w - round * 5, h / 2f - round, w - round, h / 2f + round, Path.Direction.CW);
            path.addCircle(w - round * 5, h / 2f, round, Path.Direction.CW);

            lastWidth = w;
            lastHeight = h;
        }

        canvas.save();
        canvas.rotate(rotation, w / 2f, h / 2f);
        for (int i = 0; i < 12; i++) {
            // Opacity grows by 17 per bar starting at 85, and each rotate adds 30 degrees, so the
            // twelve bars go all the way round.
            paint.setAlpha((int) ((i + 5) * 17));
            canvas.rotate(30, w / 2f, h / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps the value down to a multiple of 30, so 95 becomes 90 and the ring
        // jumps one bar at a time.
        rotation = ((int) valueAnimator.getAnimatedValue() / 30 * 30);
        invalidateSelf();
    }

    @Override
    public void start() {
        // The running check keeps the listener from being added twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
