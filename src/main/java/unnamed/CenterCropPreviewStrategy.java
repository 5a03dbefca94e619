/*
 * Camera preview scaling strategy for center-crop. getScore ranks candidate preview sizes by how
 * close the crop-scaled preview comes to the wanted size. scalePreview then places the crop-scaled
 * preview so that the overflow is cut evenly on both sides.
 */
package unnamed;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

import android.graphics.Rect;
import android.util.Log;

/**
 * 缩放预览，尽量贴合屏幕大小。会发生过扫描（有裁剪）。
 */
public class CenterCropPreviewStrategy extends PreviewScalingStrategy {
    public static final String TAG = "kj0";

    @Override
    public float getScore(Size preview, Size want) {
        // A degenerate preview scores 0, which ranks it below any size that yields a positive
        // score.
        if (preview.width <= 0 || preview.height <= 0) return 0;

        Size scaled = preview.scaleCrop(want);
        float s1 = scaled.width * 1f / preview.width;
        // s1 is the factor by which the preview width grows. Growth above 1 is penalised as
        // (1/s1)^1.1, so a doubling scores about 0.47, while shrinking keeps its raw ratio.
        if (s1 > 1) {
            s1 = (float) java.lang.Math.pow(1f / s1, 1.1);
        }
        // s2 is the wanted area over the scaled area, e.g. 1080x1920 against 1200x2000 gives about
        // 0.86. It counts three times in the score.
        float s2 = (want.width * 1f / scaled.width * want.height * 1f / scaled.height);
        float score = s1 * s2 * s2 * s2;
        return score;
    }

    @Override
    public Rect scalePreview(Size preview, Size want) {
        Size scaled = preview.scaleCrop(want);
        Log.i(TAG, "Preview: " + preview + "; Scaled: " + scaled + "; Want: " + want);
        // x and y are half the overflow on each axis, and the rectangle is shifted by minus that
        // amount. For example, scaled 1200x2000 against wanted 1080x1920 gives x=60 and y=40, so
        // the Rect is (-60,-40,1140,1960).
        int x = (scaled.width - want.width) / 2;
        int y = (scaled.height - want.height) / 2;
        return new Rect(-x, -y, scaled.width - x, scaled.height - y);
    }
}
