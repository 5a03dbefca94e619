/*
 * Picks and scales a camera preview size against a fixed target Size through a
 * PreviewScalingStrategy, centre-crop by default. pickFrom can rotate the target before asking the
 * strategy for the best of the offered sizes. rectFor always scales against the unrotated item. A
 * null item makes getTarget return null, and that null is then handed to the strategy.
 */
package unnamed;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

import android.graphics.Rect;

import java.util.List;

public class PositionAnchor {
    public int index;
    public Size item;
    public PreviewScalingStrategy strategy = new CenterCropPreviewStrategy();

    public PositionAnchor(int index, Size item) {
        this.index = index;
        this.item = item;
    }

    public int getIndex() {
        return this.index;
    }

    public void setStrategy(PreviewScalingStrategy strategy) {
        this.strategy = strategy;
    }

    public Size getTarget(boolean rotate) {
        if (this.item == null) {
            return null;
        } else {
            return rotate ? this.item.rotate() : this.item;
        }
    }

    public Size pickFrom(List<Size> sizes, boolean rotate) {
        Size target = this.getTarget(rotate);
        return this.strategy.getBestPreviewSize(sizes, target);
    }

    public Rect rectFor(Size size) {
        return this.strategy.scalePreview(size, this.item);
    }
}
