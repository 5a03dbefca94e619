/*
 * Optionally swaps the first and third result points when built with mirrored set, modifying the
 * array in place.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public final class PointOrderSwapper {

    public final boolean mirrored;

    public PointOrderSwapper(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * Swaps the first and third points when mirrored.
     */
    public void swapEnds(ResultPoint[] points) {
        // A null array or one shorter than three is left unchanged; [A, B, C] becomes [C, B, A].
        if (mirrored && points != null && points.length >= 3) {
            ResultPoint temp = points[0];
            points[0] = points[2];
            points[2] = temp;
        }
    }
}
