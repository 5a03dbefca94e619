/*
 * Binds one coupon into a list row: the price, the title, the expiry date, the minimum-spend line,
 * the unusable reason and an optional store button. Each field is set on both paths of its
 * condition, so a reused row never keeps text or a click listener from the coupon it showed
 * before.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.elveno.app.R
import cn.elveno.app.bean.CouponBean
import cn.elveno.app.config.ConfigServer
import cn.elveno.app.ui.activity.WebWithTitleActivity

/**
 * Keeps its own Context because convert needs it for string and color resources and for starting
 * an Activity.
 */
class CouponListAdapter : BaseRecyclerAdapter<CouponBean> {
    private val mContext: Context

    constructor(mContext: Context, layoutId: Int, mDatas: List<CouponBean?>) : super(mContext, layoutId, mDatas) {
        this.mContext = mContext
    }

    constructor(context: Context, listData: List<CouponBean?>) : this(
        context,
        R.layout.item_coupon_list,
        listData
    )

    override fun convert(holder: ViewHolder, b: CouponBean?) {
        (holder.getView(R.id.mTvPrice) as TextView).setText(b?.yhPrice?.toString())
        holder.setText(R.id.tvCouponTitle, "${b?.title ?: ""}")
        // An expiry of 0 is taken to mean no date, and the date text is then blanked.
        if (b != null && 0L != b.useEDate) {
            holder.setText(
                R.id.tvUseDate,
                mContext.getString(
                    R.string.coupon_valid_until,
                    TimeUtils.INSTANCE.formatTimestamp(b.useEDate, "yyyy.MM.dd")
                )
            )
        } else holder.setText(R.id.tvUseDate, "")
        // A null coupon or a null minPrice counts as 0, which shows the "all can use" text.
        if ((b?.minPrice ?: 0) > 0) {
            val mSpannableString = SpannableString(
                mContext.getString(
                    R.string.coupon_full_min_price,
                    "${b?.minPrice}"
                )
            )
            // The highlight starts at offset 1 and is as long as the price text. For minPrice 100,
            // "100" has length 3, so characters 1 to 3 are colored (end 4 is exclusive).
            mSpannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_price_highlight
                    )
                ),
                1,
                "${b?.minPrice}".length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            (holder.getView(R.id.tvPriceLimit) as TextView)
                .setText(mSpannableString)
        } else {
            holder.setText(
                R.id.tvPriceLimit, mContext.getString(R.string.all_can_use))
        }
        holder.setText(R.id.tvPlatformType, b?.notUseReason ?: "")
        // A null or empty href hides the button. It also removes the listener, so a hidden button
        // cannot open an earlier coupon's link.
        if (!b?.href.isNullOrEmpty()) {
            holder.setVisible(R.id.tvGoStore, true)
            (holder.getView(R.id.tvGoStore) as TextView).setOnClickListener {
                // The link is the API base URL followed by the coupon's href. The cast means the
                // adapter must be built with an Activity context.
                WebWithTitleActivity.start(
                    mContext as Activity,
                    "${ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX)}${b?.href}"
                )
            }
        } else {
            holder.setVisible(R.id.tvGoStore, false)
            (holder.getView(R.id.tvGoStore) as TextView).setOnClickListener(null)
        }
    }
}
