/*
 * Binds each MainSpecailOfferBean to a row, using the recycler_member_miao_sha layout when the
 * two-argument constructor is used. Each row shows the bean's title and its picture loaded through
 * ImageLoader, and the picture view is sized to 100 by 100 through DisplayUtil.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import cn.elveno.app.R;
import cn.elveno.app.bean.MainSpecailOfferBean;

import java.util.List;

public final class MainSpecialOfferAdapter extends BaseRecyclerAdapter<MainSpecailOfferBean> {

    public final Context context;
    public MainSpecialOfferAdapter(Context mContext, int mLayoutId, List<? extends MainSpecailOfferBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
        context = mContext;
    }

    public MainSpecialOfferAdapter(Context context, List<? extends MainSpecailOfferBean> listData) {
        this(context, R.layout.recycler_member_miao_sha, listData);
    }

    @Override
    public void convert(ViewHolder holder, MainSpecailOfferBean data) {
        // A null bean or null field falls back to an empty string for both the title and the
        // picture.
        holder.setText(R.id.mTvGoodsTitle, data != null && data.title != null ? data.title : "");
        ImageView homeImg=holder.getView(R.id.mIvSpecialOfferPic);
        ImageLoader.Companion.loadImage(context, data != null && data.pic != null ? data.pic : "", homeImg, true);
        DisplayUtil.ImageSizeUtil.setSize(holder.getView(R.id.mIvSpecialOfferPic), 100, 100);
    }
}
