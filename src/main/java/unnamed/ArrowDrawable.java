/*
 * Draws a downward-pointing arrow that fills the bounds using the inherited paint. The path is
 * cached and rebuilt only when the width or height differs from the previous draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class ArrowDrawable extends PaintDrawable {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Rebuild the arrow path only when the bounds change
        if (!(this.lastWidth == width && this.lastHeight == height)) {
            // Shaft width is 30/225 of the width, truncated by integer division: a width of 225
            // gives 30, and a width of 100 gives 13.
            int i = (width * 30) / 225;
            this.path.reset();
            float f = (float) i;
            // 0.70710677 is cos 45°, so f2 and f3 set the wing edges at 45 degrees; for f = 30, f2
            // ≈ 21.2 and f3 ≈ 42.4.
            float f2 = f * 0.70710677f;
            float f3 = f / 0.70710677f;
            // The outline starts at the bottom-centre tip, goes out to the left wing and in to the
            // shaft, runs up and across the top, then comes back down the right side.
            this.path.moveTo(((float) width) / 2.0f, (float) height);
            this.path.lineTo(0.0f, ((float) height) / 2.0f);
            this.path.lineTo(f2, (((float) height) / 2.0f) - f2);
            this.path.lineTo((((float) width) / 2.0f) - (f / 2.0f), ((((float) height) - f3) - (f / 2.0f)) - 0.0f);
            this.path.lineTo((((float) width) / 2.0f) - (f / 2.0f), 0.0f);
            this.path.lineTo((f / 2.0f) + (((float) width) / 2.0f), 0.0f);
            this.path.lineTo((f / 2.0f) + (((float) width) / 2.0f), ((((float) height) - f3) - (f / 2.0f)) - 0.0f);
            this.path.lineTo(((float) width) - f2, (((float) height) / 2.0f) - f2);
            this.path.lineTo((float) width, ((float) height) / 2.0f);
            this.path.close();
            this.lastWidth = width;
            this.lastHeight = height;
        }
        canvas.drawPath(this.path, this.paint);
    }
}
