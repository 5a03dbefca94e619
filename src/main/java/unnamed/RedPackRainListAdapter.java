/*
 * Binds each ActiveGiftBean to a coupon row: a usage-condition line, an expiry line, and the face
 * value with part of the text restyled by PriceTextHelper. A missing bean or coupon is tolerated
 * and treated as having no minimum spend, no expiry and a null value in the formatted strings. The
 * short constructor fixes the row layout; the long one stores the context used for string lookups.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.ActiveGiftBean;

import java.util.List;

public final class RedPackRainListAdapter extends BaseRecyclerAdapter<ActiveGiftBean> {

    public final Context context;

    public RedPackRainListAdapter(Context context, List<? extends ActiveGiftBean> listData) {
        // The null checks below run only after the delegated constructor has finished.
        this(context, R.layout.item_coupon_list, listData);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(listData, "listData");
    }


    @Override
    public void convert(CommonViewHolder holder, ActiveGiftBean data) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ActiveGiftBean.ActiveCouponBean coupon = data != null ? data.coupon : null;

        String upText;
        // No coupon, or a minimum spend of 0 or less, selects the all_can_use string; otherwise
        // the minimum and value fill the format, e.g. miniCost 100 and value 10 pass "100" and
        // "10".
        if ((coupon != null ? coupon.miniCost : 0) <= 0) {
            upText = this.context.getString(R.string.all_can_use);
            Intrinsics.checkExpressionValueIsNotNull(upText, "mContext.getString(R.string.all_can_use)");
            holder.setText(R.id.tv_coupon_brand, upText);
        } else {
            upText = this.context.getString(R.string.brand_no_name_faceValue_full_order_amount, new Object[]{String.valueOf(coupon != null ? Integer.valueOf(coupon.miniCost) : null), String.valueOf(coupon != null ? Integer.valueOf(coupon.value) : null)});
            Intrinsics.checkExpressionValueIsNotNull(upText, "mContext.getString(\n    …tring()\n                )");
            holder.setText(R.id.tv_coupon_brand, upText);
        }

        // Long.valueOf never returns null, so this only tests for a coupon; an expireTime of 0
        // counts as no expiry.
        if ((coupon != null ? Long.valueOf(coupon.expireTime) : null) != null) {
            long expireTime = coupon.expireTime;
            if (0L != expireTime) {
                // The timestamp is rendered as year.month.day before being placed into the
                // validity string.
                upText = this.context.getString(R.string.validity_period_s_s, new Object[]{TimeUtils.instance.formatTimestamp(expireTime, "yyyy.MM.dd")});
                Intrinsics.checkExpressionValueIsNotNull(upText, "mContext.getString(\n    …MM.dd\")\n                )");
                holder.setText(R.id.tv_coupon_validity, upText);
            } else {
                holder.setText(R.id.tv_coupon_data, "");
            }
        } else {
            holder.setText(R.id.tv_coupon_data, "");
        }

        TextView money = (TextView)holder.getView(R.id.tv_coupon_money);
        PriceTextHelper priceHelper = PriceTextHelper.INSTANCE;
        String cash = this.context.getString(R.string.get_faceValue, new Object[]{coupon != null ? String.valueOf(coupon.value) : null});
        Intrinsics.checkExpressionValueIsNotNull(cash, "mContext.getString(R.str… data?.value?.toString())");
        // The face-value text is passed with 18, 0 and 1 unchanged to PriceTextHelper, which
        // builds the styled span.
        money.setText(priceHelper.formatSpan(cash, 18, 0, 1));
    }


    public RedPackRainListAdapter(Context mContext, int layoutId, List<? extends ActiveGiftBean> mDatas) {
        super(mContext, layoutId, mDatas);
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(mDatas, "mDatas");
        this.context = mContext;
    }


}
