/*
 * Shows one order's details in a header view above a two-column grid of recommended goods, and
 * sets up the bottom buttons that fit the order's state. onCreate reads the order number from the
 * intent, puts the header into the recommend adapter and calls loadOrderDetail, which asks
 * OrderPayPresenter for the order and for page 0 of recommendations. The presenter reports back
 * through the OrderDetailView callbacks. showOrderDetail rebuilds the header and buttons from
 * orderState, while showPayTypes, showLogistics and showRecommended each fill their own part. The
 * fields orderDetail, shop, goodsList, payTypes and actionType are shared between these callbacks
 * and the click handlers. The single countDown timer is replaced on each reload and cancelled in
 * onDestroy.
 */
package cn.elveno.app.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.OrderChildBean
import cn.elveno.app.bean.OrderDetailBean
import cn.elveno.app.bean.OrderDetailShopBean
import cn.elveno.app.bean.OrderLogisticsBean
import cn.elveno.app.bean.PayTypeBean
import cn.elveno.app.bean.RecommendedBean
import cn.elveno.app.widget.loading.LoadingProgress

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import unnamed.ConfirmDialog2
import unnamed.CountDownCallback
import unnamed.CountDownUtils
import unnamed.EventBusUtils
import unnamed.EventTracker
import unnamed.FirstRedPackDialog
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.MessageEvent
import unnamed.OrderDetailView
import unnamed.GoodsListAdapter as OrderGoodsListAdapter
import unnamed.OrderPayPresenter
import unnamed.PayTypeAdapter
import unnamed.PriceFormatter
import unnamed.PriceTextHelper
import unnamed.RecommendAdapter as RecommendedListAdapter
import unnamed.SingleDeleteDialog
import unnamed.SystemUtils
import unnamed.TimeUtils
import unnamed.ToastUtils2
import unnamed.UserManager
import androidx.core.content.ContextCompat

/**
 * The activity is both the screen and the view its presenter reports to, so createPresenter passes
 * this activity for both constructor arguments.
 */
class OrderDetailActivity : BaseActivity<OrderPayPresenter>(), OrderDetailView {

    override fun createPresenter(): OrderPayPresenter = OrderPayPresenter(this, this)
    override fun getLayoutId(): Int = R.layout.activity_order_detail
    override fun onBackClick() = finish()
    /**
     * Created on first use; setLoading hands it to BaseActivity.setLoadingView to show or hide.
     */
    private val mLoadingProgress: LoadingProgress by lazy { LoadingProgress(this) }
    private val mFirstRedPackDialog: FirstRedPackDialog by lazy { FirstRedPackDialog(this) }

    /**
     * Read once in onCreate from the "orderSn" extra that start writes. When the extra is absent,
     * loadOrderDetail and loadPayTypes send an empty string instead.
     */
    private var orderSn : String? = null
    /**
     * Holds at most one running timer. States 0 and 2 cancel it before starting a new one, and
     * onDestroy cancels it.
     */
    private var countDown: CountDownTimer? = null
    /**
     * The last order passed to showOrderDetail. openCustomService reads its supplierCsId and
     * avatarUrl, so before the first load both values reach CustomActivity as null.
     */
    private var orderDetail : OrderDetailBean? = null
    /**
     * Copied from data.shop on every load. The shop name and icon clicks fall back to shop id 0
     * while it is null.
     */
    private var shop : OrderDetailShopBean? = null //订单中商店信息


    /**
     * Opens the customer-service chat with the current order's supplier service id and avatar.
     * States 1 and 2 wire a button to it.
     */
    private fun openCustomService(){
        CustomActivity.start(this, null, orderDetail?.supplierCsId, orderDetail?.avatarUrl)
    }

    /**
     * The header is inflated with no parent because it is attached later as the recommend
     * adapter's header view; the lint suppression covers that null root. Being lazy, it is created
     * on its first access in initRecyclerViews.
     */
    @delegate:SuppressLint("InflateParams")
    private val mListDetailHeader: View by lazy { View.inflate(this, R.layout.layout_order_detail_header, null) }

    /**
     * The lazy adapter captures whatever list payTypes holds at first access, which is the empty
     * list during onCreate. That is why showPayTypes must push new data through setData, not only
     * reassign the field.
     */
    private val mPayTypeAdapter: PayTypeAdapter by lazy { PayTypeAdapter(this,payTypes) }//付款方式


    companion object {
        /**
         * Builds the intent with the "orderSn" extra that onCreate reads back; this is the only
         * extra the screen uses.
         */
        fun start(activity: Activity, orderSn: String) {
            val intent = Intent(activity, OrderDetailActivity::class.java)
            intent.putExtra("orderSn", orderSn)
            activity.startActivity(intent)
        }
    }

    /**
     * Wires the lists and shop clicks inside the header view. It runs from onCreate before the
     * header is added to the recommend adapter.
     */
    private fun initRecyclerViews() {
        mListDetailHeader.findViewById<RecyclerView>(R.id.mRvDetailGoodsList).apply {
            layoutManager = LinearLayoutManager(this@OrderDetailActivity)
            setHasFixedSize(true)
            adapter = mOrderGoodsListAdapter
        }

        mListDetailHeader.findViewById<RecyclerView>(R.id.mRvPayType).apply{
            layoutManager = LinearLayoutManager(this@OrderDetailActivity)
            adapter=mPayTypeAdapter
        }
        // The pay types behave like radio buttons: the tapped row is checked and every other row
        // is unchecked. For example, with three types, tapping position 1 gives false, true,
        // false. The pay button later takes the first checked entry as the pay method.
        mPayTypeAdapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                for (i in 0 until payTypes.size) {
                    if (i == position) {
                        payTypes[position].checked=true
                    } else {
                        payTypes[i].checked=false
                    }
                }
                mPayTypeAdapter.notifyDataSetChanged()
            }
        })//互斥

        // Both the shop name and the shop icon open the shop page. They read the shop field at
        // click time, so they follow the latest load.
        mListDetailHeader.findViewById<TextView>(R.id.mTvShopName).setOnClickListener {
            ShopDetailActivity.start(this, shop?.shopId ?: 0)
        }

        mListDetailHeader.findViewById<ImageView>(R.id.mIvShopIcon).setOnClickListener {
            ShopDetailActivity.start(this, shop?.shopId ?: 0)
        }
    }

    /**
     * Called from onCreate, pull-to-refresh, two bus events and showMessage. It always requests
     * recommendations from page 0, and showRecommended then clears the old list.
     */
    private fun loadOrderDetail() {
        presenter.loadOrderDetail(orderSn ?: "")
        presenter.loadRecommended(0)
    }

    /**
     * 商品列表
     */
    private var goodsList: List<OrderChildBean> = ArrayList()
    /**
     * Created with the empty initial list. showOrderDetail replaces goodsList and passes it to
     * setData, because the adapter keeps the list it was given.
     */
    private val mOrderGoodsListAdapter: OrderGoodsListAdapter by lazy { OrderGoodsListAdapter(this, goodsList) }

    /**
     * 可能喜欢
     */
    private val mRecommendGoodsDataList: ArrayList<RecommendedBean> by lazy { arrayListOf<RecommendedBean>() }
    /**
     * The adapter shares this exact list instance. showRecommended changes it in place and then
     * notifies, so the field must never point to a new list.
     */
    private val mRecommendedListAdapter: RecommendedListAdapter by lazy { RecommendedListAdapter(this, mRecommendGoodsDataList) }

    /**
     * 付款方式
     */
    private var payTypes :List<PayTypeBean> = ArrayList()

    /**
     * Posts KEY_ACTION_DELETE_ORDER_SUCCESS on the event bus, then closes the screen.
     */
    override fun finishPage() {
        EventBusUtils.post(MessageEvent("KEY_ACTION_DELETE_ORDER_SUCCESS", null))
        finish()
    }

    /**
     * The order of steps matters: orderSn must be read before loadOrderDetail, and the header must
     * be wired before it is added as the adapter header.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = getString(R.string.order_detail)

        initTitleBar(title)
        orderSn = intent.getStringExtra("orderSn")
        findViewById<RecyclerView>(R.id.mRvCommonList).apply {
            // The recommendations use a two-column staggered grid, and the order header sits on
            // top of it as the adapter's header view.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // This call is placed inside apply, but it configures only the header's own views, not
            // this RecyclerView.
            initRecyclerViews()
            setHasFixedSize(true)
            adapter = mRecommendedListAdapter
            mRecommendedListAdapter.addHeaderView(mListDetailHeader)
        }
        loadOrderDetail()
        findViewById<SmartRefreshLayout>(R.id.mSrlFreshList).run {
            // Pull-to-refresh reloads both the order and the first page of recommendations.
            // Load-more asks for page 1, and showRecommended appends any page other than 0.
            setOnRefreshListener { loadOrderDetail() }
            setOnLoadMoreListener {
                presenter.loadRecommended(1)
            }
        }
        // Logs a page view with the class name, the user id and the current time in seconds.
        EventTracker.trackEvent(this, "from_page", hashMapOf(
                "page" to OrderDetailActivity::class.java.simpleName
                , "user_id" to UserManager.getUserId()
                , "date" to System.currentTimeMillis() / 1000)
        )
        findViewById<TextView>(R.id.mTvGoTop).setOnClickListener {
            findViewById<RecyclerView>(R.id.mRvCommonList).smoothScrollToPosition(0)
        }
        // The go-top button appears once the net scroll distance passes 10 pixels. Because dy is
        // negative when scrolling up, scrolling down 30 and back up 25 leaves 5, and the button is
        // hidden again.
        findViewById<RecyclerView>(R.id.mRvCommonList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrolledDistance = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDistance += dy
                if (scrolledDistance > 10) {
                    findViewById<TextView>(R.id.mTvGoTop).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.mTvGoTop).visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Stops the countdown so its ticks no longer write into the header after the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //关闭倒计时
        countDown?.cancel()
    }

    /**
     * A comment-success event reloads only the order, not the recommendations. A refund cancel
     * reloads both. The WeChat pay result closes the screen through showEmpty.
     */
    override fun onEventMainThread(model: MessageEvent) {
        when (model.action) {
            "KEY_ACTION_ORDER_COMMENT_SUCCESS" -> {  //评论成功
                presenter.loadOrderDetail(orderSn ?: "")
            }
            "KEY_ACTION_CANCEL_REFUND_DETAIL" -> {  //主动取消售后
                loadOrderDetail()
            }
            "KEY_ACTION_WX_PAY_REBACK_RESULT" -> { //微信支付回调成功 关闭页面
                showEmpty()
            }
        }
    }

    /**
     * 显示商家退款信息
     */
    private fun showRefundInfo(data: OrderDetailBean) {
        // Reached only when thType is 2. It first marks the refund as in progress and shows its
        // start time, and thState 1 below then overrides that.
        mListDetailHeader.findViewById<TextView>(R.id.mTvRefund).apply {
            visibility = View.VISIBLE
            text = getString(R.string.refund_ing)
        }
        mListDetailHeader.findViewById<TextView>(R.id.mTvRefundStartTime).apply {
            visibility = View.VISIBLE
            this.text = getString(R.string.refund_start_time_format, TimeUtils.formatTimestamp(data.orderInfo?.beginRefundDate!!))
        } //展示开始时间

        // When thState is 1, the refund is shown as finished: the closed-pack image is set, and
        // the end time appears only if finishRefundDate is not 0. The right button becomes
        // delete-order, replacing whatever the state branch had set.
        if(1 == data.thState){
            mListDetailHeader.findViewById<ImageView>(R.id.mIvPackImg).setImageResource(R.mipmap.ic_order_pack_closed)
            mListDetailHeader.findViewById<TextView>(R.id.mTvRefund).text = getString(R.string.refund_finished)
            if(	0L == data.orderInfo?.finishRefundDate){
                mListDetailHeader.findViewById<TextView>(R.id.mTvRefundEndTime).visibility = View.GONE
            }else{ //已完结，展示退款结束时间
                mListDetailHeader.findViewById<TextView>(R.id.mTvRefundEndTime).apply {
                    visibility = View.VISIBLE
                    this.text = getString(R.string.refund_end_time_format, TimeUtils.formatTimestamp(data.orderInfo?.finishRefundDate!!))
                }
            }

            findViewById<TextView>(R.id.mTvActionRight).run {
                setBackgroundResource(R.drawable.shape_btn_gray_stroke)
                setTextColor(ContextCompat.getColor(this@OrderDetailActivity, R.color.color_333333))
                text = getString(R.string.delete_order)
                // The confirm listener is set each time the dialog is opened, so it always deletes
                // the order that is currently shown.
                setOnClickListener {
                    mSingleDeleteDialog.showDialog()
                    mSingleDeleteDialog.setOnConfirmListener(object : SingleDeleteDialog.OnConfirmListener {
                        override fun onConfirm() {
                            presenter.deleteOrder(data.orderId.toString(), data.orderSn)
                        }
                    })
                }
            }
        }

        // Tapping the refund label opens the refund details for this order id.
        mListDetailHeader.findViewById<TextView>(R.id.mTvRefund).setOnClickListener {
            RefundDetailActivity.start(this@OrderDetailActivity, data.orderId.toString())
        }

    }

    /**
     * 显示订单详情
     */
    @SuppressLint("SetTextI18n")
    override fun showOrderDetail(data: OrderDetailBean) {
        // Stored first because openCustomService and the shop click handlers read these fields
        // later.
        orderDetail = data
        shop = data.shop

        mListDetailHeader
                .findViewById<TextView>(R.id.mTvTheRecipient).text =
                getString(R.string.order_recipient_format,
                        data.userInfo?.name,
                        data.userInfo?.tel,
                        data.userInfo?.address)
        // The icon is hidden when there is no shop or when logoPic is null or empty. Otherwise the
        // logo is loaded into it.
        if (null == shop || shop?.logoPic.isNullOrEmpty()) {
            mListDetailHeader.findViewById<ImageView>(R.id.mIvShopIcon).visibility = View.GONE
        } else {
            mListDetailHeader.findViewById<ImageView>(R.id.mIvShopIcon).run {
                visibility = View.VISIBLE
                ImageLoader.loadImage(this@OrderDetailActivity, shop?.logoPic
                        ?: "", this, true)
            }
        }

        if (null == shop || shop?.shopName.isNullOrEmpty()) {
            mListDetailHeader.findViewById<TextView>(R.id.mTvShopName).visibility = View.GONE
        } else {
            mListDetailHeader.findViewById<TextView>(R.id.mTvShopName).run {
                visibility = View.VISIBLE
                text = shop?.shopName
            }
        }

        // The field is replaced and the adapter is given the new list; the goods-id tracking at
        // the end of this method reads the same field.
        goodsList = data.goodsInfo
        mOrderGoodsListAdapter.setData(goodsList)

        // The total, delivery and paid amounts all go through PriceFormatter and the price-symbol
        // format.
        mListDetailHeader.findViewById<TextView>(R.id.mTvTotalPrice).text = getString(R.string.price_symbol_format, PriceFormatter.format(data.priceInfo.totalPrice))
        mListDetailHeader.findViewById<TextView>(R.id.mTvSendPrice).text = getString(R.string.price_symbol_format, PriceFormatter.format(data.priceInfo.sendPrice))
        mListDetailHeader.findViewById<TextView>(R.id.mTvRealPrice).text = getString(R.string.price_symbol_format, PriceFormatter.format(data.priceInfo.payPrice))

        // The topic-discount label and value appear only when the amount is above 0. A value of 0
        // or less hides both.
        if (data.priceInfo.topicSubPrice <= 0) {
            mListDetailHeader.findViewById<TextView>(R.id.mTvSpecialPreferential).visibility = View.GONE
            mListDetailHeader.findViewById<TextView>(R.id.mTvSpecial).visibility = View.GONE
        } else {
            mListDetailHeader.findViewById<TextView>(R.id.mTvSpecialPreferential).visibility = View.VISIBLE
            mListDetailHeader.findViewById<TextView>(R.id.mTvSpecial).visibility = View.VISIBLE
            mListDetailHeader.findViewById<TextView>(R.id.mTvSpecialPreferential).text = getString(R.string.minus_price_format, PriceFormatter.format(data.priceInfo.topicSubPrice))
        }

        // The coupon rows follow the same rule: a couponPrice of 0.0 or less hides the label and
        // the value.
        if (data.priceInfo.couponPrice <= 0.0) {
            mListDetailHeader.findViewById<TextView>(R.id.mTvCoupon).visibility = View.GONE
            mListDetailHeader.findViewById<TextView>(R.id.mTvCouponValue).visibility = View.GONE

        } else { //使用了优惠券，展示使用的金额
            mListDetailHeader.findViewById<TextView>(R.id.mTvCoupon).visibility = View.VISIBLE
            mListDetailHeader.findViewById<TextView>(R.id.mTvCouponValue).visibility = View.VISIBLE
            mListDetailHeader.findViewById<TextView>(R.id.mTvCoupon).text = getString(R.string.minus_price_format, PriceFormatter.format(data.priceInfo.couponPrice))
        }

        mListDetailHeader.findViewById<TextView>(R.id.mTvOrderNum).text = getString(R.string.order_num_format, data.orderSn)
        // Copies the order number to the clipboard and shows a toast confirming the copy.
        mListDetailHeader.findViewById<TextView>(R.id.mTvCopyOrderNum).setOnClickListener {
            SystemUtils.copyToClipboard(this, data.orderSn)
            ToastUtils2.showShortToast(this, getString(R.string.copy_success))
        }

        mListDetailHeader.findViewById<TextView>(R.id.mTvOrderTime).text = getString(R.string.order_time_format
                , TimeUtils.formatTimestamp(data.orderInfo.addDate))

        // An empty note is replaced by a fixed placeholder text before formatting.
        mListDetailHeader.findViewById<TextView>(R.id.mTvNoteInfo).text = getString(R.string.order_note_format, if (data.orderInfo.info.isEmpty()) "无" else data.orderInfo.info)
        mListDetailHeader.findViewById<TextView>(R.id.mTvRefundStartTime).visibility = View.GONE //这里可以统一设置为不显示 后面按照订单状态设置
        mListDetailHeader.findViewById<TextView>(R.id.mTvRefundEndTime).visibility = View.GONE
        mListDetailHeader.findViewById<RecyclerView>(R.id.mRvPayType).visibility = View.GONE
        mListDetailHeader.findViewById<TextView>(R.id.mTvRefund).visibility = View.GONE
        mListDetailHeader.findViewById<TextView>(R.id.mTvWaitOrderCancel).visibility = View.GONE
        // The remind button, like mTvActionRight, lives in the activity layout, not in the header.
        // That is why it is looked up with the activity's findViewById.
        findViewById<TextView>(R.id.mTvRemindDelivery).visibility = View.GONE
        // Each state chooses the pack image, header texts and bottom buttons. -1 uses
        // ic_order_pack_closed, 0 shows pay types with a pay countdown, 1 uses wait_send, 2 uses
        // shipped and 3 uses complete. Any other value changes the header only when thType is 2.
        when (data.orderState) {
            -1 -> {
                mListDetailHeader.findViewById<TextView>(R.id.mTvPromise).run {
                    visibility = View.VISIBLE
                    text = data.header.title
                }
                mListDetailHeader.findViewById<ImageView>(R.id.mIvPackImg).run {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.ic_order_pack_closed)
                }

                // The shop-row visibility set here does not last, because it is recomputed from
                // the icon and name visibility after this when block.
                mListDetailHeader.findViewById<LinearLayout>(R.id.mLlClick).visibility = View.GONE

                // In this state the right button deletes the order through the same confirm dialog
                // that showRefundInfo uses.
                findViewById<TextView>(R.id.mTvActionRight).run {
                    setBackgroundResource(R.drawable.shape_btn_main_solid)
                    setTextColor(ContextCompat.getColor(this@OrderDetailActivity, R.color.color_btn_text_white))
                    text = getString(R.string.delete_order)
                    setOnClickListener {
                        mSingleDeleteDialog.showDialog()
                        mSingleDeleteDialog.setOnConfirmListener(object : SingleDeleteDialog.OnConfirmListener {
                            override fun onConfirm() {
                                presenter.deleteOrder(data.orderId.toString(), data.orderSn)
                            }
                        })
                    }
                }
            }
            0 -> {
                // The pay-type list is shown at once. Its rows arrive later through showPayTypes.
                presenter.loadPayTypes(orderSn ?: "")
                mListDetailHeader.findViewById<RecyclerView>(R.id.mRvPayType).visibility = View.VISIBLE
                mListDetailHeader.findViewById<LinearLayout>(R.id.mLlClick).visibility = View.GONE

                //展示倒计时时间
                if (0L != data.header.endTime) {
                    mListDetailHeader.findViewById<TextView>(R.id.mTvWaitOrderCancel).visibility = View.VISIBLE
                    // endTime is scaled by 1000 before the countdown starts, for example 90
                    // becomes 90000. A reload cancels the screen's last countdown first, and
                    // onDestroy cancels it too.
                    countDown?.cancel()
                    countDown = CountDownUtils.startCountDown(data.header.endTime * 1000, object : CountDownCallback {
                        override fun onTick(day: Int, hour: Int, min: Int, seconds: Int) {
                            // Hours, minutes and seconds are padded to two digits; for example 5 h
                            // 7 min 30 s becomes 05, 07, 30. The day count is not shown in this
                            // text.
                            mListDetailHeader.findViewById<TextView>(R.id.mTvWaitOrderCancel).text = getString(R.string.pay_countdown_format,
                                    if (hour < 10) "0$hour" else hour.toString(),
                                    if (min < 10) "0$min" else min.toString(),
                                    if (seconds < 10) "0$seconds" else seconds.toString(),
                                    data.header.timeEndStr)
                        }
                    })
                }

                // In this state the left button cancels the order. It opens confirm dialog type 1,
                // which sends "cancel".
                findViewById<TextView>(R.id.mTvRemindDelivery).run {
                    visibility = View.VISIBLE
                    text = getString(R.string.cancel_order_action)
                }
                findViewById<TextView>(R.id.mTvActionRight).run {
                    text = getString(R.string.pay_now)
                    setBackgroundResource(R.drawable.shape_btn_main_solid)
                    setTextColor(ContextCompat.getColor(this@OrderDetailActivity, R.color.color_btn_text_white))
                    setOnClickListener {
                        // 取选中的付款方式
                        for (payType in payTypes) {
                            // The first checked entry sets actionType. If no entry is checked,
                            // actionType keeps its previous value, starting at 1.
                            if (payType.checked) {
                                actionType = payType.id
                                break
                            }
                        }
                        // Id 1 calls payByTypeOne and id 2 calls payByTypeTwo. Any other id does
                        // nothing.
                        if (actionType == 1) {
                            presenter.payByTypeOne(data.orderSn)
                        } else if (actionType == 2) {
                            presenter.payByTypeTwo(data.orderSn)
                        }
                    }
                }
                // Type 1 in showConfirmDialog maps to the "cancel" status change.
                findViewById<TextView>(R.id.mTvRemindDelivery).setOnClickListener {
                    showConfirmDialog(1, getString(R.string.confirm_cancel_order), data.orderId, data.orderSn)
                }
            }
            1 -> {
                mListDetailHeader.findViewById<TextView>(R.id.mTvPromise).run {
                    text = data.header.title
                    visibility = View.VISIBLE
                }
                mListDetailHeader.findViewById<ImageView>(R.id.mIvPackImg).run {
                    visibility = View.VISIBLE
                }

                // This view is reused here to show the paid amount, which is set below.
                mListDetailHeader.findViewById<TextView>(R.id.mTvRefundEndTime).run { //记录时间
                    visibility = View.VISIBLE
                }
                // The pay time appears only when payDate is not 0.
                if (0L != data.orderInfo.payDate) { //已经支付，则展示支付时间
                    mListDetailHeader.findViewById<TextView>(R.id.mTvPayTime).visibility = View.VISIBLE
                    mListDetailHeader.findViewById<TextView>(R.id.mTvPayTime).text = getString(R.string.pay_time_format, TimeUtils.formatTimestamp(data.orderInfo.payDate))
                } else {
                    mListDetailHeader.findViewById<TextView>(R.id.mTvPayTime).visibility = View.GONE
                }
                // The paid amount here uses payPrice.toString() directly, not PriceFormatter as
                // the price rows above do.
                mListDetailHeader.findViewById<TextView>(R.id.mTvRefundEndTime).text = getString(R.string.paid_amount_format, data.priceInfo.payPrice.toString())

                findViewById<TextView>(R.id.mTvRemindDelivery).run {
                    visibility = View.VISIBLE
                    text = getString(R.string.remind_delivery)
                    isEnabled = true
                    setBackgroundResource(R.drawable.shape_btn_gray_stroke)
                    // The remind click only changes this button on the device: it is disabled,
                    // relabelled and greyed, and no presenter call is made. Each reload in this
                    // state makes it enabled again.
                    setOnClickListener {
                        //已提醒发货标志
                        findViewById<TextView>(R.id.mTvRemindDelivery).run {
                            isEnabled = false
                            text = getString(R.string.remind_delivery_done)
                            setBackgroundResource(R.drawable.shape_btn_disabled)
                        }
                    }
                }

                mListDetailHeader.findViewById<ImageView>(R.id.mIvPackImg).setImageResource(R.mipmap.ic_order_pack_wait_send)
                findViewById<TextView>(R.id.mTvActionRight).run {
                    setBackgroundResource(R.drawable.shape_btn_gray_stroke)
                    setTextColor(ContextCompat.getColor(this@OrderDetailActivity, R.color.color_333333))
                    text = getString(R.string.contact_service_action)
                    setOnClickListener {
                        openCustomService()
                    }
                }
                // showRefundInfo runs after this state's setup, so its image, texts and button
                // changes take priority.
                if(2 ==data.thType){//处于退货并退款
                    showRefundInfo(data) //展示退货并退款信息
                }
            }
            2 -> {
                //加载物流信息
                presenter.loadLogistics(orderSn!!, data.orderId.toString())

                mListDetailHeader.findViewById<TextView>(R.id.mTvPromise).run {
                    visibility = View.VISIBLE
                    text = data.header.title
                }
                mListDetailHeader.findViewById<ImageView>(R.id.mIvPackImg).run {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.ic_order_pack_shipped)
                }

                //展示倒计时时间
                if (0L != data.header.endTime) {
                    mListDetailHeader.findViewById<TextView>(R.id.mTvPromiseTime).visibility = View.VISIBLE
                    countDown?.cancel()
                    // Unlike state 0, this text includes the day count and has no padding. For
                    // example, 1 day 2 h 3 min 4 s gives timeBeginStr + "1天2小时3分4秒" + timeEndStr.
                    countDown = CountDownUtils.startCountDown(data.header.endTime * 1000, object : CountDownCallback {
                        override fun onTick(day: Int, hour: Int, min: Int, seconds: Int) {
                            mListDetailHeader.findViewById<TextView>(R.id.mTvPromiseTime).run {
                                text = data.header.timeBeginStr + day + "天" + hour + "小时" + min + "分" + seconds + "秒" + data.header.timeEndStr
                            }
                        }
                    })
                }
                // The logistics block is made visible before its data arrives.
                mListDetailHeader.findViewById<ConstraintLayout>(R.id.mClLogicInfo).visibility = View.VISIBLE

                //提醒发货功能 到客户服务
                findViewById<TextView>(R.id.mTvRemindDelivery).run {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.shape_btn_gray_stroke)
                    setTextColor(ContextCompat.getColor(this@OrderDetailActivity, R.color.color_333333))
                    text = getString(R.string.contact_service_action)
                    setOnClickListener {
                        openCustomService()
                    }
                }

                // Confirming receipt opens dialog type 2, which sends "sh".
                findViewById<TextView>(R.id.mTvActionRight).run {
                    setBackgroundResource(R.drawable.shape_btn_main_solid)
                    setTextColor(ContextCompat.getColor(this@OrderDetailActivity, R.color.color_btn_text_white))
                    text = getString(R.string.confirm_receive)
                    setOnClickListener {
                        showConfirmDialog(2, getString(R.string.confirm_get_order), data.orderId, data.orderSn)
                    }
                }
                if(2 ==data.thType){//处于退货并退款
                    showRefundInfo(data) //展示退货并退款信息
                }
            }
            3 -> {
                //加载物流信息
                presenter.loadLogistics(orderSn!!, data.orderId.toString())
                mListDetailHeader.findViewById<ConstraintLayout>(R.id.mClLogicInfo).visibility = View.VISIBLE

                mListDetailHeader.findViewById<TextView>(R.id.mTvPromise).run {
                    visibility = View.VISIBLE
                    text = data.header.title
                }
                mListDetailHeader.findViewById<ImageView>(R.id.mIvPackImg).run {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.ic_order_pack_complete)
                }
                // When isComment is 0, the right button opens the comment screen. Any other value
                // hides the button.
                if (0 == data.isComment) {  //未评价
                    findViewById<TextView>(R.id.mTvActionRight).run {//待评价
                        setBackgroundResource(R.drawable.shape_btn_main_solid)
                        setTextColor(ContextCompat.getColor(this@OrderDetailActivity, R.color.color_btn_text_white))
                        text = getString(R.string.go_comment)
                        setOnClickListener {
                            CommentActivity.launch(this@OrderDetailActivity, data.orderSn)
                        }
                    }
                }else{
                    //右边按钮不展示
                    findViewById<TextView>(R.id.mTvActionRight).visibility=View.GONE
                }
                // This view is reused here to show the receipt time taken from confirmDate.
                mListDetailHeader.findViewById<TextView>(R.id.mTvRefundStartTime).run {//显示收货时间
                    visibility = View.VISIBLE
                    text = getString(R.string.receive_time_format, TimeUtils.formatTimestamp(data.orderInfo.confirmDate))
                }
                if(2 ==data.thType){//处于退货并退款
                    showRefundInfo(data) //展示退货并退款信息
                }
            }
            else -> {
                // For an unknown state, only a return-and-refund order (thType 2) changes the
                // header. It gets the title, the closed-pack image and the refund details.
                if(2 ==data.thType){//处于退货并退款
                    mListDetailHeader.findViewById<TextView>(R.id.mTvPromise).run {
                        visibility = View.VISIBLE
                        text = data.header.title
                    }

                    mListDetailHeader.findViewById<ImageView>(R.id.mIvPackImg).run {
                        visibility = View.VISIBLE
                        setImageResource(R.mipmap.ic_order_pack_closed)
                    }
                    showRefundInfo(data) //展示退货并退款信息
                }
            }
        }

        //如果头图和店铺名称都不显示则隐藏整行
        if (mListDetailHeader.findViewById<ImageView>(R.id.mIvShopIcon).visibility == View.GONE) {
            if (mListDetailHeader.findViewById<TextView>(R.id.mTvShopName).visibility == View.GONE) {//店铺名称未展示
                mListDetailHeader.findViewById<LinearLayout>(R.id.mLlClick).visibility = View.GONE
            } else { //店铺名称展示
                mListDetailHeader.findViewById<LinearLayout>(R.id.mLlClick).visibility = View.VISIBLE
            }
        } else { //图片展示 不关注店铺名称是否展示
            mListDetailHeader.findViewById<LinearLayout>(R.id.mLlClick).visibility = View.VISIBLE
        }

        // Each goods id is appended with a comma after it, for example "12,34,", and the builder
        // is passed to PriceTextHelper.trimLastChar. is_new is sent as 1 or 0 from the user info.
        if (goodsList.isNotEmpty()) { //订单商品中有信息
            val goodIdBuilder = StringBuilder()
            goodsList.forEach {
                goodIdBuilder.append(it.goodsId)
                goodIdBuilder.append(",")
            }
            EventTracker.trackEvent(this, "view_oder_detail_page", hashMapOf(
                    "id" to PriceTextHelper.trimLastChar(goodIdBuilder)
                    , "order_sn" to (orderSn ?: "")
                    , "is_new" to if (UserManager.getUserInfo().isNew) 1 else 0)
            )
        }

    }

    /**
     * Closes the screen. The WeChat pay event also closes the screen through this method.
     */
    override fun showEmpty() { //返回主页
        finish()
    }

    /**
     * The field is reassigned because the pay button's handler iterates payTypes. setData is
     * needed because the adapter still holds the list it was created with.
     */
    override fun showPayTypes(data: List<PayTypeBean>) {
        payTypes = data

        mPayTypeAdapter.setData(payTypes)
    }

    // 选中的付款方式 id
    private var actionType = 1

    /**
     * @param type 1.取消订单  2.确认收货
     */
    private fun showConfirmDialog(type: Int, content: String, orderId: Int, orderSn: String) {
        // A new dialog is built for every call. Type 1 sends "cancel" and any other type sends
        // "sh", each with the order id as a string.
        ConfirmDialog2(this, content).apply {
            showDialog()
            setOnConfirmListener(object : ConfirmDialog2.OnConfirmListener {
                override fun onConfirm() {
                    when (type) {
                        1 -> presenter.alterOrderStatus("cancel", orderId.toString())
                        else -> presenter.alterOrderStatus("sh", orderId.toString())
                    }
                }
            })
        }
    }

    /**
     * Shows the latest logistics text and time. Tapping the block opens the logistics screen for
     * this order id with 0 as the extra argument.
     */
    override fun showLogistics(data: OrderLogisticsBean, orderId: String) {
        mListDetailHeader.findViewById<ConstraintLayout>(R.id.mClLogicInfo).visibility = View.VISIBLE

        mListDetailHeader.findViewById<TextView>(R.id.mTvLogicStatus).text = data.context
        mListDetailHeader.findViewById<TextView>(R.id.mTvLogicTime).text = data.time

        mListDetailHeader.findViewById<ConstraintLayout>(R.id.mClLogicInfo).setOnClickListener {
            //展示物流详情
            LogisticsActivity.start(this, orderId, 0)
        }
    }

    /**
     * The type argument is not read. Any message reloads the screen and posts
     * KEY_ACTION_ALTER_ORDER_STATUS_SUCCESS.
     */
    override fun showMessage(type: String) {
        loadOrderDetail()//刷新订单详情
        EventBusUtils.post(MessageEvent("KEY_ACTION_ALTER_ORDER_STATUS_SUCCESS", null))
    }

    /**
     * Page 0 replaces the list and any other page appends to it. For example, 10 items on page 0
     * followed by 10 on page 1 leaves 20. A null data list adds nothing.
     */
    override fun showRecommended(data: ListPageBean<RecommendedBean>, page: Int) {

        if (page == 0) {
            mRecommendGoodsDataList.clear()
        }

        mRecommendGoodsDataList.addAll(data.data ?: arrayListOf())

        // The "may like" header image is shown once the list has items. This method never hides it
        // again.
        if (!mRecommendGoodsDataList.isEmpty()) {
            mListDetailHeader.findViewById<ImageView>(R.id.mTvMayLike).visibility = View.VISIBLE
        }

        // Both pages refresh the whole adapter. Only pages after the first also send the
        // from_page2 tracking event.
        if (page == 0) {
            mRecommendedListAdapter.notifyDataSetChanged()
        } else {
            mRecommendedListAdapter.notifyDataSetChanged()
            EventTracker.trackEvent(this, "from_page2", hashMapOf(
                    "page" to OrderDetailActivity::class.java.simpleName
                    , "user_id" to UserManager.getUserId()
                    , "date" to System.currentTimeMillis() / 1000)
            )
        }
    }

    /**
     * Delegates to BaseActivity with the lazily created loading dialog.
     */
    override fun setLoading(refreshing: Boolean) {
        setLoadingView(refreshing, mLoadingProgress)
    }

    /**
     * Code 0 ends the pull-to-refresh animation, and any other code ends the load-more animation.
     */
    override fun showErrorCode(code: Int) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.mSrlFreshList)

        if (code == 0) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * Marks the list as having no more data, which ends load-more paging for the refresh layout.
     */
    override fun hideLoading() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.mSrlFreshList)
        refreshLayout.finishLoadMoreWithNoMoreData()
    }
    /**
     * 删除弹窗
     */
    private val mSingleDeleteDialog: SingleDeleteDialog by lazy { SingleDeleteDialog(this) }

}
