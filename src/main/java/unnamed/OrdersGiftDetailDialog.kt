/*
 * Shows a centred, full-width dialog that lists NewCouponBean entries through an inline adapter
 * over the coupons list. setData and its aliases fill that list. A given list is shown at once,
 * while null starts a getNewCoupons request whose result is shown and, when non-empty, posted as
 * an event. showDialog opens the dialog only when it is not already showing, and mTvKnow dismisses
 * it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.bean.NewCouponBean

/**
 * Shows the new-user coupons held. Given no list, it claims them from the backend first and posts
 * KEY_ACTION_GET_GIFT_SUCCESS with the coupons got.
 */
class OrdersGiftDetailDialog(private val mContext: Context) : BaseDialog(mContext, R.style.MyAlertDialog) {

    /**
     * This is the list handed to the adapter; showCoupons refills this same instance and never
     * replaces it.
     */
    private val coupons = ArrayList<NewCouponBean>()

    private val couponAdapter = object : BaseRecyclerAdapter<NewCouponBean>(mContext, R.layout.item_coupon_list, coupons) {
        override fun convert(holder: BaseRecyclerAdapter.ViewHolder, item: NewCouponBean?) {
            holder.setText(R.id.tvCouponTitle, item?.title ?: "")
            // A null item shows price 0 and, through a minPrice of 0, the all_can_use text.
            holder.setText(R.id.mTvPrice, "${item?.yhPrice ?: 0}")
            val minPrice = item?.minPrice ?: 0
            // A minPrice at or below 0 means no spending threshold. For example, minPrice 100
            // fills coupon_full_min_price with "100".
            holder.setText(R.id.tv_coupon_brand, if (minPrice <= 0) mContext.getString(R.string.all_can_use)
                else mContext.getString(R.string.coupon_full_min_price, "$minPrice"))
            // A missing end date is formatted as timestamp 0.
            holder.setText(R.id.tv_coupon_data, mContext.getString(R.string.validity_period_s_s,
                TimeUtils.instance.formatTimestamp(item?.useEDate ?: 0, "yyyy.MM.dd")))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_orders_gift_detail)
        // The window is sized after setContentView: full width, content height, centred.
        window?.let {
            it.setGravity(Gravity.CENTER)
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        findViewById<RecyclerView>(R.id.mRvCouponList).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = couponAdapter
        }
        findViewById<TextView>(R.id.mTvKnow).setOnClickListener { dismiss() }
    }

    fun showDialog() {
        if (!isShowing) {
            show()
        }
    }

    /** CouponListFragment's name for showDialog. */
    fun close() = showDialog()

    fun setData(list: List<NewCouponBean>?) {
        // A given list is shown without any request and without posting an event.
        if (list != null) {
            showCoupons(list)
            return
        }
        ApiClient.getApiClient().getNewCoupons(object : ResultObserver<List<NewCouponBean>>() {
            override fun onSuccess(response: List<NewCouponBean>?) {
                // got is a separate copy, so the event's list stays intact when a later
                // showCoupons clears coupons.
                val got = ArrayList(response ?: emptyList())
                showCoupons(got)
                // An empty or null response still clears the shown list, but posts nothing.
                if (got.isNotEmpty()) {
                    EventBusHelper.post(MessageEvent("KEY_ACTION_GET_GIFT_SUCCESS", got))
                }
            }
        })
    }

    /**
     * This and setCouponList are other names for setData; a null list again starts the request.
     */
    fun updateData(list: List<NewCouponBean>?) = setData(list)

    fun setCouponList(list: List<NewCouponBean>?) = setData(list)

    private fun showCoupons(list: List<NewCouponBean>) {
        coupons.clear()
        coupons.addAll(list)
        couponAdapter.notifyDataSetChanged()
    }
}
