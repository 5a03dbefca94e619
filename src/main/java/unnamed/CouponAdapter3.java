package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.elveno.app.bean.CouponBean;

import java.util.List;

/**
 * Binds one coupon per row: amount, end date, title and minimum price.
 */
public final class CouponAdapter3 extends BaseRecyclerAdapter<CouponBean> {
    public final Context mContext;
    
    public CouponAdapter3(@org.jetbrains.annotations.NotNull()
    Context mContext, int layoutId, @org.jetbrains.annotations.NotNull()
    List<? extends CouponBean> mDatas) {
        super(mContext, layoutId, mDatas);
        this.mContext = mContext;
    }
    
    public CouponAdapter3(@org.jetbrains.annotations.NotNull()
    Context context, @org.jetbrains.annotations.NotNull()
    List<? extends CouponBean> listData) {
        this(context, 2131492990, listData);
    }
    
    @java.lang.Override()
    public void convert(@org.jetbrains.annotations.NotNull()
    ViewHolder holder, @org.jetbrains.annotations.Nullable()
    CouponBean data) {
        TextView priceView = (TextView) holder.getView(2131296786);
        priceView.setText(String.valueOf(data != null ? Integer.valueOf(data.yhPrice) : null));
        if (data != null) {
            long useEDate = data.useEDate;
            // An end date of 0 means none, and the text is then cleared.
            if (0L != useEDate) {
                String string = mContext.getString(2131821073, TimeUtils.INSTANCE.formatTimestamp(useEDate, "yyyy.MM.dd"));
                holder.setText(2131296788, string);
            } else {
                holder.setText(2131296788, "");
            }
        }
        String title;
        if (data == null || (title = data.title) == null) {
            title = "";
        }
        holder.setText(2131296982, title);
        // Only the first row sets this visible. Other rows hide it.
        if (holder.getItemPosition() == 0) {
            holder.setVisible(2131296266, true);
        } else {
            holder.setVisible(2131296266, false);
        }
        // A minimum price of 0 uses a fixed text. A null bean goes to the else branch.
        if (data != null && data.minPrice == 0) {
            String string = mContext.getString(2131820625);
            holder.setText(2131296783, string);
        } else {
            // Colour the minimum price inside the text
            SpannableString string = new SpannableString(mContext.getString(2131820706,
                    String.valueOf(data != null ? Integer.valueOf(data.minPrice) : null)));
            // The span starts at index 1, so the formatted text must have exactly one character
            // before the number. With minPrice 100 it covers indexes 1 to 4. Flag 33 is
            // exclusive-exclusive.
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, 2131099738)), 1,
                    String.valueOf(data != null ? Integer.valueOf(data.minPrice) : null).length() + 1, 33);
            ((TextView) holder.getView(2131296783)).setText(string);
        }
    }
}
