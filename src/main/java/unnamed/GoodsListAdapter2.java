/*
 * Binds each SpecialPerformanceListBean into an item_recommend_goods cell: picture, title, the
 * price to pay, an optional struck-through market price and a sales count. Whether the sales view
 * shows is fixed once per adapter by showSales.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.SpecialPerformanceListBean;

import java.util.List;

/**
 * Two-column goods grid of the shop page.
 */
public final class GoodsListAdapter2 extends BaseRecyclerAdapter<SpecialPerformanceListBean> {
    private final Context context;
    private final boolean showSales;

    public GoodsListAdapter2(Context context, List<SpecialPerformanceListBean> listData, boolean showSales) {
        super(context, R.layout.item_recommend_goods, listData);
        this.context = context;
        this.showSales = showSales;
    }

    @Override
    public void convert(ViewHolder holder, SpecialPerformanceListBean item) {
        if (item == null) return;
        ImageLoader.loadImage(context, item.pic == null ? "" : item.pic, (ImageView) holder.getView(R.id.mIvPriceImg), true);
        holder.setText(R.id.mTvPriceTitle, item.title);
        // A positive promotion price wins over the regular one. For example, promotionPrice 59 and
        // price 79 show 59, while promotionPrice 0 shows 79. The chosen value is put into the
        // price_num format before formatSpan styles it.
        int price = item.promotionPrice > 0 ? item.promotionPrice : item.price;
        ((TextView) holder.getView(R.id.mTvPrice)).setText(PriceTextHelper.formatSpan(context.getString(R.string.price_num, String.valueOf(price)), 18, 0, 1));
        TextView marketPrice = holder.getView(R.id.mTvMarkeyPrice);
        if (item.showMarketPrice) {
            marketPrice.setText(context.getString(R.string.price_num, String.valueOf(item.markeyPrice)));
            // The strike-through flag is ORed into the paint's existing flags, so the other flags
            // stay set.
            marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            marketPrice.setText("");
        }
        // The sales text is still written when showSales is false; only the view's visibility
        // follows the flag.
        holder.setVisible(R.id.mTvSalePcs, showSales);
        holder.setText(R.id.mTvSalePcs, context.getString(R.string.sale_pcs, String.valueOf(item.sales)));
    }
}
