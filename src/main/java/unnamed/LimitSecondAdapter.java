/*
 * Binds LimitSecondChildBean items into the limited-time sale row layout for a
 * BaseRecyclerAdapter. convert fills the image, title, promotion price, an optional struck-through
 * market price and a rebate corner label, treating a null bean or null image, title and rebate
 * fields as empty or default text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.bean.LimitSecondChildBean;

import java.util.List;
import cn.elveno.app.R;

/**
 * 限时秒杀adapter
 *
 */
public final class LimitSecondAdapter extends BaseRecyclerAdapter<LimitSecondChildBean> {

    /**
     * The null checks run after super, so a null context or list reaches the superclass
     * constructor before failing here.
     */
    public LimitSecondAdapter(Context mContext, int layoutResId, List<? extends LimitSecondChildBean> mDatas) {
        super(mContext, layoutResId, mDatas);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        this.mContext = mContext;
    }

    public LimitSecondAdapter(Context context,
                              List<? extends LimitSecondChildBean> listData) {
        // Uses R.layout.item_limit_second as the row layout.
        this(context, R.layout.item_limit_second, listData);
    }

    @Override
    public void convert(CommonViewHolder holder, LimitSecondChildBean data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // mask 16: the last boolean argument takes its default value
        ImageLoader.Companion.loadImage$default(ImageLoader.Companion, this.mContext, (data != null && (data.pic) != null) ? (data.pic) : "", (ImageView) holder.getView(R.id.iv_limit_goods_img), true, false, 16, null);
        holder.setText(R.id.tv_goods_item_title, (data != null && (data.title) != null) ? (data.title) : "");
        TextView priceView = (TextView) holder.getView(R.id.tv_limit_price);
        PriceTextHelper priceHelper = PriceTextHelper.INSTANCE;
        Context context = this.mContext;

        // The promotion price is turned into text with String.valueOf and placed into the
        // price_symbol_format resource before formatSpan styles it.
        Object[] args = new Object[]{String.valueOf(data != null ? data.promotionPrice : null)};
        CharSequence priceText = priceHelper.formatSpan(context.getString(R.string.price_symbol_format, args), 12, 0, 1);
        priceView.setText(priceText);
        TextView oldPriceView = (TextView) holder.getView(R.id.tv_limit_old_price);
        if (data != null && data.showMarketPrice) {
            oldPriceView.setText(this.mContext.getString(R.string.price_symbol_format, String.valueOf(data.markeyPrice)));
            TextPaint paint = oldPriceView.getPaint();
            Intrinsics.checkNotNullExpressionValue(paint, "mTvGoodsOldPrice.paint");
            // The strike-through flag is added to the paint's other flags. The other branch does not
            // clear it on a recycled view.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Clearing the text hides the old price when the market price is not shown.
            oldPriceView.setText("");
        }
        // A null bean or rebate defaults to "0.0", which hides the label; the comparison is exact
        // text, so "0" or "0.00" would still show it.
        String rebate = (data != null && (data.rebate) != null) ? (data.rebate) : "0.0";
        if (Intrinsics.areEqual(rebate, "0.0")) {
            TextView cornerView = (TextView) holder.getView(R.id.tv_limit_rebate);
            cornerView.setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.tv_limit_rebate)).setVisibility(View.VISIBLE);
            // The rebate variable is reused to hold the formatted rebate_format text.
            rebate = this.mContext.getString(R.string.rebate_format, String.valueOf(data != null ? data.rebate : null));
            Intrinsics.checkNotNullExpressionValue(rebate, "mContext.getString(R.str… data?.rebate.toString())");
            holder.setText(R.id.tv_limit_rebate, rebate);
        }
    }

    /**
     * Kept apart from the superclass so convert can load images and resolve strings.
     */
    public final Context mContext;
}
