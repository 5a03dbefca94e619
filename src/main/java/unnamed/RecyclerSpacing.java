package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSpacing {
    public static final RecyclerSpacing INSTANCE = new RecyclerSpacing();

    /**
     * Four spacings in dp are converted to px and passed on in the same order. z tells that the
     * first row is a header, which gets no spacing.
     */
    public static void addSpacingEach(RecyclerView recyclerView, int i, int i2, int i3, int i4, boolean z) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(DisplayUtil.ImageSizeUtil.dpToPx((float) i), DisplayUtil.ImageSizeUtil.dpToPx((float) i2), DisplayUtil.ImageSizeUtil.dpToPx((float) i3), DisplayUtil.ImageSizeUtil.dpToPx((float) i4));
        gridSpacingDecoration.setHasHeader(z);
        recyclerView.addItemDecoration(gridSpacingDecoration);
    }

    /**
     * One dp value is used for all four spacings. Each call adds another decoration, so repeated
     * calls stack.
     */
    public static void addSpacing(RecyclerView recyclerView, int i, boolean z) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int spacing = DisplayUtil.ImageSizeUtil.dpToPx((float) i);
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(spacing, spacing, spacing, spacing);
        gridSpacingDecoration.setHasHeader(z);
        recyclerView.addItemDecoration(gridSpacingDecoration);
    }

    public static void addSpacing(RecyclerView recyclerView, int i) {
        addSpacing$default(INSTANCE, recyclerView, i, false, 4, null);
    }

    // Default-argument bridge: bit 4 of the mask means z was omitted
    public static void addSpacing$default(RecyclerSpacing recyclerSpacing, RecyclerView recyclerView, int i, boolean z, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            z = false;
        }
        recyclerSpacing.addSpacing(recyclerView, i, z);
    }
}
