/*
 * Binds each BannerBean into a t_home_item_porcelain page by loading its picture into item_img.
 */
package unnamed;

import android.content.Context;

import cn.elveno.app.R;
import cn.elveno.app.bean.BannerBean;

import java.util.List;

/**
 * Pages of the regular home's banner: one picture each.
 */
public final class MainBannerAdapter extends BaseRecyclerAdapter<BannerBean> {
    private final Context context;

    public MainBannerAdapter(Context context, List<? extends BannerBean> listData) {
        super(context, R.layout.t_home_item_porcelain, listData);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, BannerBean bean) {
        // A null bean or picture loads an empty path instead of skipping the call.
        ImageLoader.loadImage(context, bean == null || bean.pic == null ? "" : bean.pic, holder.getView(R.id.item_img));
    }
}
