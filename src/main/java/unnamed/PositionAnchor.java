package unnamed;

import android.graphics.Rect;

import java.util.List;

public class PositionAnchor {
    public int index;
    public CameraSize item;
    public FramingStrategy strategy = new CenterCropPreviewStrategy();

    public PositionAnchor(int index, CameraSize item) {
        this.index = index;
        this.item = item;
    }

    public int getIndex() {
        return this.index;
    }

    public void setStrategy(FramingStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * A null item yields a null target, which is still passed to the strategy.
     */
    public CameraSize getTarget(boolean rotate) {
        if (this.item == null) {
            return null;
        } else {
            return rotate ? this.item.swapDimensions() : this.item;
        }
    }

    public CameraSize pickFrom(List<CameraSize> sizes, boolean rotate) {
        CameraSize target = this.getTarget(rotate);
        return this.strategy.selectBest(sizes, target);
    }

    public Rect rectFor(CameraSize size) {
        // Uses the stored item unrotated, whatever rotate was passed to pickFrom.
        return this.strategy.getFramingRect(size, this.item);
    }
}
