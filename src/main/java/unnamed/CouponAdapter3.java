/*
 * Binds one CouponBean into a coupon row: the price, an expiry line, the title, a mark that only
 * the first row shows, and the spending threshold. The threshold is either a fixed no-threshold
 * text or a formatted minimum price with the number coloured. Text and colours come from the
 * resources of the stored context.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.elveno.app.bean.CouponBean;

import java.util.List;
import cn.elveno.app.R;

public final class CouponAdapter3 extends BaseRecyclerAdapter<CouponBean> {
    /**
     * Kept for resolving the string and colour resources used while binding.
     */
    public final Context mContext;
    
    public CouponAdapter3(@org.jetbrains.annotations.NotNull()
    Context mContext, int layoutId, @org.jetbrains.annotations.NotNull()
    List<? extends CouponBean> mDatas) {
        super(mContext, layoutId, mDatas);
        this.mContext = mContext;
    }
    
    /**
     * Convenience constructor that uses the item_coupon_use row layout.
     */
    public CouponAdapter3(@org.jetbrains.annotations.NotNull()
    Context context, @org.jetbrains.annotations.NotNull()
    List<? extends CouponBean> listData) {
        this(context, R.layout.item_coupon_use, listData);
    }
    
    @java.lang.Override()
    public void convert(@org.jetbrains.annotations.NotNull()
    ViewHolder holder, @org.jetbrains.annotations.Nullable()
    CouponBean data) {
        TextView priceView = (TextView) holder.getView(R.id.tv_coupon_use_price);
        priceView.setText(String.valueOf(data != null ? Integer.valueOf(data.yhPrice) : null));
        if (data != null) {
            long useEDate = data.useEDate;
            // An end date of 0 means none, and the text is then cleared.
            if (0L != useEDate) {
                // The end date is formatted as year.month.day and placed into the
                // coupon_valid_until string.
                String string = mContext.getString(R.string.coupon_valid_until, TimeUtils.INSTANCE.formatTimestamp(useEDate, "yyyy.MM.dd"));
                holder.setText(R.id.tv_coupon_use_date, string);
            } else {
                holder.setText(R.id.tv_coupon_use_date, "");
            }
        }
        String title;
        // Null data and a null title both show an empty title.
        if (data == null || (title = data.title) == null) {
            title = "";
        }
        holder.setText(R.id.tv_coupon_use_title, title);
        // Only the first row sets this visible. Other rows hide it.
        if (holder.getItemPosition() == 0) {
            holder.setVisible(R.id.coupon_first_mark, true);
        } else {
            holder.setVisible(R.id.coupon_first_mark, false);
        }
        // A minimum price of 0 means no threshold, and a fixed text is shown instead of an amount.
        if (data != null && data.minPrice == 0) {
            String string = mContext.getString(R.string.coupon_no_threshold);
            holder.setText(R.id.tv_coupon_use_min_price, string);
        } else {
            // Colour the minimum price inside the text
            SpannableString string = new SpannableString(mContext.getString(R.string.coupon_full_min_price,
                    String.valueOf(data != null ? Integer.valueOf(data.minPrice) : null)));
            // The span starts at index 1 and covers as many characters as the number has digits:
            // for minPrice 99 it colours indices 1 and 2. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_price_highlight)), 1,
                    String.valueOf(data != null ? Integer.valueOf(data.minPrice) : null).length() + 1, 33);
            ((TextView) holder.getView(R.id.tv_coupon_use_min_price)).setText(string);
        }
    }
}
