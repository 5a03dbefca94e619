/*
 * Binds each BrandChildBean to an item_brand_child row: picture, title, price, optional
 * struck-through market price and sales count. convert runs once per row and never passes null
 * text to the views: a missing picture or title becomes an empty string, and a missing item puts
 * the word null into the formatted price and sales strings.
 */
package unnamed;

import android.graphics.Paint;
import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import cn.elveno.app.R;

import cn.elveno.app.bean.BrandChildBean;

import java.util.List;

public final class BrandChildAdapter extends BaseRecyclerAdapter<BrandChildBean> {

    public final Context context;

    public BrandChildAdapter(Context mContext, int layoutId, List<? extends BrandChildBean> mDatas) {
        super(mContext, layoutId, mDatas);
        this.context = mContext;
    }

    /**
     * Uses item_brand_child as the row layout.
     */
    public BrandChildAdapter(Context context, List<? extends BrandChildBean> listData) {
        this(context, R.layout.item_brand_child, listData);
    }

    @Override
    public void convert(ViewHolder holder, BrandChildBean data) {
        ImageLoader.Companion companion = ImageLoader.Companion;
        Context context = this.context;
        String str = "";
        // A missing item or picture loads an empty path rather than null.
        String pic = data != null ? data.pic : null;
        if (pic != null) {
            str = pic;
        }

        ImageLoader.Companion.loadImage$default(companion, context, str, holder.getView(R.id.iv_goods_icon), true, false, 16, null);
        String title = data != null ? data.title : null;
        if (title == null) {
            title = "";
        }
        holder.setText(R.id.tv_goods_name, title);
        TextView mTvGoodsPrice = holder.getView(R.id.tv_goods_price);
        PriceTextHelper instance = PriceTextHelper.INSTANCE;
        Context context2 = this.context;
        // String.valueOf turns a null value into the text null, which is then placed into
        // goods_price_symbol.
        Object[] objArr = new Object[]{String.valueOf(data != null ? data.price : null)};
        String string = context2.getString(R.string.goods_price_symbol, objArr);
        mTvGoodsPrice.setText(instance.formatSpan(string, 18, 0, 1));
        TextView mTvGoodsOldPrice = holder.getView(R.id.tv_goods_old_price);
        // The old price is shown only when showMarketPrice is set. The strike-through flag is
        // added to the paint's other flags.
        if (data != null && data.showMarketPrice) {
            // markeyPrice must be non-null whenever showMarketPrice is true, since it is read here
            // without a check.
            mTvGoodsOldPrice.setText(context.getString(R.string.goods_price_symbol, data.markeyPrice.toString()));
            TextPaint paint = mTvGoodsOldPrice.getPaint();
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // An empty string hides the old price when the item is null or has none to show.
            mTvGoodsOldPrice.setText("");
        }
        Context context3 = this.context;
        // A null item gives the text null inside goods_sell_num instead of a number.
        Object[] objArr2 = new Object[]{String.valueOf(data != null ? Integer.valueOf(data.sales) : null)};
        String string2 = context3.getString(R.string.goods_sell_num, objArr2);
        holder.setText(R.id.tv_sales, string2);
    }
}
