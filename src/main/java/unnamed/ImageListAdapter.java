/*
 * Shows a list of image URL strings in a recycler list, loading each one into the row's product
 * image view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import cn.elveno.app.R;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public final class ImageListAdapter extends BaseRecyclerAdapter<String> {
    public final Context context;

    public ImageListAdapter(Context mContext, int layoutId, List<String> mDatas) {
        super(mContext, layoutId, mDatas);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        this.context = mContext;
    }

    /**
     * Uses R.layout.item_image as the row layout for every item.
     */
    public ImageListAdapter(Context context, List<String> listData) {
        this(context, R.layout.item_image, listData);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listData, "listData");
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item becomes an empty string so it passes loadImage's non-null check. Mask 16
        // only resets isCache to false, so isCircle stays true and a failed load shows the avatar
        // fallback drawable.
        ImageLoader.Default.loadImageDefaults(ImageLoader.Companion, this.context, (item == null ? "" : item), (ImageView) holder.getView(R.id.iv_product), true, false, 16, (Object) null);
    }
}
