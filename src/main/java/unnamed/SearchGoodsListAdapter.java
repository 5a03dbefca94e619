/*
 * Binds each SearchGoodsBean onto an item_brand_child row: the picture, title and price are filled
 * in, and the old-price and sales fields are blanked.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import cn.elveno.app.R;
import cn.elveno.app.bean.SearchGoodsBean;

import java.util.List;

/**
 * Search result goods: picture, title and price.
 */
public final class SearchGoodsListAdapter extends BaseRecyclerAdapter<SearchGoodsBean> {

    public final Context context;

    public SearchGoodsListAdapter(Context context, List<? extends SearchGoodsBean> listData) {
        super(context, R.layout.item_brand_child, listData);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, SearchGoodsBean data) {
        if (data == null) {
            return;
        }
        // objType 1 takes attachPic and any other value takes pic; a null picture is passed on as
        // an empty string.
        String pic = data.objType == 1 ? data.attachPic : data.pic;
        ImageLoader.loadImage(context, pic != null ? pic : "", (ImageView) holder.getView(R.id.iv_goods_icon));
        holder.setText(R.id.tv_goods_name, data.title != null ? data.title : "");
        holder.setText(R.id.tv_goods_price, context.getString(R.string.goods_price_symbol, String.valueOf(data.price)));
        // These are cleared on every bind, so a recycled row shows no text left from an earlier
        // item.
        holder.setText(R.id.tv_goods_old_price, "");
        holder.setText(R.id.tv_sales, "");
    }
}
