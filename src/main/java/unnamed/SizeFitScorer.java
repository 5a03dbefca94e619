/*
 * Scores camera preview sizes against the available area and always maps the preview onto the
 * whole area. getScore divides a scale term by the cube of an aspect term; inverseIfLessThanOne
 * turns any ratio into one of at least 1, so oversize and undersize count alike.
 */
package unnamed;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

import android.graphics.Rect;

public class SizeFitScorer extends PreviewScalingStrategy {
    @Override
    public float getScore(Size cameraSize, Size maxSize) {
        float score;
        if (cameraSize.width <= 0 || cameraSize.height <= 0) {
            return 0f;
        } else {
            final float scoreScaled = 1.0f * cameraSize.width / maxSize.width;
            final float scoreScaleFit = 1.0f / inverseIfLessThanOne(scoreScaled) / inverseIfLessThanOne(1.0f * cameraSize.height / maxSize.height);
            final float scoreRatioFit = inverseIfLessThanOne(1.0f * cameraSize.width / cameraSize.height / (1.0f * maxSize.width / maxSize.height));
            // Example: camera 1280x720 in 1920x1080 gives width and height ratios of 1.5 each
            // after inversion, a scale term of 1/2.25 ≈ 0.44 and an aspect term of 1, so the score
            // is 0.44; an exact match scores 1.
            score = scoreScaleFit * (1 / scoreRatioFit / scoreRatioFit / scoreRatioFit);
            return score;
        }
    }

    @Override
    public Rect scalePreview(Size bestSize, Size maxSize) {
        return new Rect(0, 0, maxSize.width, maxSize.height);
    }

    public static float inverseIfLessThanOne(float num) {
        if (num < 1) {
            return 1 / num;
        } else {
            return num;
        }
    }
}
