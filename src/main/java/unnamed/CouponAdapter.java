/*
 * Binds coupon rows in a recycler list, setting price, title, expiry date, minimum-spend rule,
 * reason text and check state from each CouponBean. A null or disabled bean renders greyed out,
 * with a hidden, disabled checkbox and a disabled row. Clicks on the row or its checkbox post a
 * MessageEvent carrying the bean through CouponItemClickListener and CouponCheckClickListener, and
 * the row listener also ticks the checkbox.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.CouponBean;

import java.util.List;

public final class CouponAdapter extends BaseRecyclerAdapter<CouponBean> {
    public final Context context;

    public CouponAdapter(Context context, List<? extends CouponBean> listData) {
        // Uses the item_coupon layout for every row.
        this(context, R.layout.item_coupon, listData);
    }

    @Override
    public void convert(ViewHolder holder, CouponBean bean) {
        // Every view touched in this branch is reset in the other, because rows are recycled and
        // would otherwise keep state from a previous coupon.
        if (bean != null && bean.enable) {
            ((ImageView) holder.getView(R.id.iv_icon)).setColorFilter(null);
            ((ImageView) holder.getView(R.id.iv_coupon)).setColorFilter(null);
            ((CheckBox) holder.getView(R.id.cb_check)).setVisibility(View.VISIBLE);
            ((CheckBox) holder.getView(R.id.cb_check)).setEnabled(true);
            ((TextView) holder.getView(R.id.tv_notes)).setTextColor(ContextCompat.getColor(context, R.color.color_DC2E2E));
            View itemView = holder.itemView;
            itemView.setEnabled(true);
        } else {
            ((CheckBox) holder.getView(R.id.cb_check)).setVisibility(View.INVISIBLE);
            ((CheckBox) holder.getView(R.id.cb_check)).setEnabled(false);
            View itemView = holder.itemView;
            itemView.setEnabled(false);
            ((ImageView) holder.getView(R.id.iv_icon)).setColorFilter(ContextCompat.getColor(context, com.qiyukf.unicorn.R.color.ysf_line_color_E9E9E9));
            ((ImageView) holder.getView(R.id.iv_coupon)).setColorFilter(ContextCompat.getColor(context, com.qiyukf.unicorn.R.color.ysf_line_color_E9E9E9));
            ((TextView) holder.getView(R.id.tv_notes)).setTextColor(ContextCompat.getColor(context, R.color.GrayGECECEC));
        }

        ((CheckBox) holder.getView(R.id.cb_check)).setChecked(bean != null ? bean.isCheck : false);
        // Empty-string fallback for price and title when the bean or its title is null.
        String text = "";
        String priceText;
        if (bean != null) {
            priceText = String.valueOf(bean.yhPrice);
        } else {
            priceText = text;
        }

        holder.setText(R.id.tv_price, priceText);
        String value;
        if (bean != null) {
            value = bean.title;
            if (value != null) {
                text = value;
            }
        }

        value = text;
        holder.setText(R.id.tv_coupon_name, value);
        // A useEDate of 0 means no expiry date, so the date view is cleared rather than left with
        // a recycled row's text.
        if(bean != null && 0L != bean.useEDate){
            value = this.context.getString(R.string.user_date, TimeUtils.instance.formatTimestamp(bean.useEDate, "yyyy.MM.dd"));
            holder.setText(R.id.tv_date, value);
        }else{
            holder.setText(R.id.tv_date, "");
        }

        // Any positive minPrice shows the limit text with the amount colored; 0 or less shows the
        // all_can_use string.
        if (bean != null && bean.minPrice > 0) {
            String minText = this.context.getString(R.string.coupon_min_limit, String.valueOf(bean != null ? Integer.valueOf(bean.minPrice) : null));
            SpannableString textSpanner = new SpannableString(minText);
            // Colors from index 1 across as many characters as the amount's decimal text, e.g.
            // minPrice 100 colors [1, 4), so the amount is expected right after the first
            // character of the formatted string.
            textSpanner.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.ysf_red)), 1, String.valueOf(bean != null ? Integer.valueOf(bean.minPrice) : null).length() + 1, 33);
            ((TextView) holder.getView(R.id.tv_coupon_rule)).setText(textSpanner);

        } else {
            String min = this.context.getString(R.string.all_can_use);
            holder.setText(R.id.tv_coupon_rule, min);
        }

        // The reason text, or empty when absent, goes to tv_notes, whose color was already chosen
        // by the enabled state.
        value = "";
        String status;
        if (bean != null) {
            String notUseReason =
                    bean.notUseReason;
            if (notUseReason != null) {
                status = notUseReason;
                value = status;
            }
        }

        holder.setText(R.id.tv_notes, value);
        // Listeners are rebuilt on every bind so they carry this bean, not one from a recycled
        // row.
        holder.itemView.setOnClickListener(new CouponItemClickListener(bean, holder));
        ((CheckBox) holder.getView(R.id.cb_check)).setOnClickListener(new CouponCheckClickListener(bean));
    }

    public CouponAdapter(Context mContext, int layoutId, List<? extends CouponBean> mDatas) {
        super(mContext, layoutId, mDatas);
        this.context = mContext;
    }
}
