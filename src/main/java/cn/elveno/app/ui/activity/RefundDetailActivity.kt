/*
 * Shows the detail screen for one refund. It reads an order id from the launching intent, asks the
 * presenter to load that refund, and draws the returned bean into the status, countdown, action
 * button, recipient, goods, order and evidence-image sections. The presenter reports back through
 * the view overrides showRefundDetail, showLoading and finishRefreshing. Pull-to-refresh and a
 * logistics-submitted event both reload the same id. One countdown in CountDownUtils is cancelled
 * before each render and on destroy, so only the latest timer writes the time label.
 */
package cn.elveno.app.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.RefundDetailBean
import cn.elveno.app.widget.dialog.UndoConfirmDialog
import cn.elveno.app.widget.loading.LoadingProgress
import kotlinx.android.synthetic.main.activity_refund_detail.*
import unnamed.CountDownCallback
import unnamed.CountDownUtils
import unnamed.EventBusUtils
import unnamed.HtmlTextFormatter
import unnamed.ImageLoader as ImageLoadUtils
import unnamed.ImagePreviewDialog
import unnamed.MessageEvent
import unnamed.RefundDetailPresenter
import unnamed.RefundDetailView
import unnamed.SystemUtils
import unnamed.TimeUtils
import unnamed.ToastUtils2

class RefundDetailActivity : BaseActivity<RefundDetailPresenter>(), RefundDetailView {

    /**
     * Filled from the "orderId" extra that start puts in; it is null if the extra is missing, so
     * the presenter calls fall back to an empty string.
     */
    private var orderId: String? = null
    /**
     * Zero means no countdown and a fixed time text; any other value is multiplied by 1000 before
     * being handed to CountDownUtils.
     */
    private var endTime = 0L

    override fun createPresenter(): RefundDetailPresenter {
        return RefundDetailPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_refund_detail
    }

    override fun onBackClick() {
        finish()
    }

    /**
     * Finishes first, then posts KEY_ACTION_CANCEL_REFUND_DETAIL with a null payload so other
     * subscribers can react to the cancel.
     */
    override fun closeAndCancel() {
        finish()
        EventBusUtils.post(MessageEvent("KEY_ACTION_CANCEL_REFUND_DETAIL", null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title=getString(R.string.refund_detail)
        initTitleBar(title)
        orderId = intent.getStringExtra("orderId")
        // The first load runs right away; refreshes later reuse the same id.
        mPresenter.loadRefundDetail(orderId?:"")
        mSRFreshList.setOnRefreshListener { refreshLayout ->
            mPresenter.loadRefundDetail(orderId?:"")
        }
        // Load-more is off, so finishRefreshing is expected to be called with code 0 on this
        // screen.
        mSRFreshList.setEnableLoadMore(false)

        mTvCopyOrderNum.setOnClickListener{
            // Copies the label's whole displayed text, which is built from R.string.order_num,
            // trimmed of surrounding whitespace.
            SystemUtils.copyToClipboard(this, mTvOrderNum.text.toString().trim())
            ToastUtils2.showShortToast(this, getString(R.string.copy_success))
        }

        // Needed so links inside the HTML-formatted description can be tapped.
        mTvRefundDesc.movementMethod= LinkMovementMethod.getInstance()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared countdown so its callback no longer writes to this activity's views
        // after destroy.
        CountDownUtils.cancelCountDown()
    }

    override fun onEventMainThread(model: MessageEvent) {
        when(model.key){
            "KEY_ACTION_SUBMIT_LOGISTICS_SUCCESS" -> {
                mSRFreshList.autoRefresh()//添加物流后刷新页面
            }
        }
    }

    override fun showRefundDetail(b: RefundDetailBean) {
        // Clears state from any earlier render, so a refresh that returns no header or a zero end
        // time leaves no old timer running.
        endTime = 0L
        CountDownUtils.cancelCountDown()
        if (b.header != null) {
            endTime = b.header.endTime
            mTvRefundStatus.text = b.header.title
            // With no end time the text is fixed: only timeEndStr when timeBeginStr is empty,
            // otherwise both strings passed into R.string.refund_end_time.
            if (endTime == 0L) {
                if (b.header.timeBeginStr.isEmpty()) {
                    mTvRefundTime.text = b.header.timeEndStr
                } else {
                    mTvRefundTime.text =
                        getString(R.string.refund_end_time, b.header.timeBeginStr, b.header.timeEndStr)
                }
            } else {
                // Each tick rebuilds the label, for example day 1, hour 2, min 3, sec 4 gives
                // timeBeginStr + "1天2小时3分4秒" + timeEndStr.
                CountDownUtils.startCountDown(endTime * 1000, object : CountDownCallback {
                    @SuppressLint("SetTextI18n")
                    override fun onCountDown(day: Int, hour: Int, min: Int, sec: Int) {
                        mTvRefundTime.text =
                            "${b.header.timeBeginStr}${day}天${hour}小时${min}分${sec}秒${b.header.timeEndStr}"
                    }
                })
            }
            // Codes 1 to 9 each pick an icon; any other code leaves the image from the layout or
            // from the previous render.
            when (b.header.img) {
                1 -> mIvRefundStatus.setImageResource(R.mipmap.icon_order_state_no_send)
                2 -> mIvRefundStatus.setImageResource(R.mipmap.icon_order_state_no_payment)
                3 -> mIvRefundStatus.setImageResource(R.mipmap.icon_order_state_no_goods)
                4 -> mIvRefundStatus.setImageResource(R.mipmap.icon_order_state_be_closed)
                5 -> mIvRefundStatus.setImageResource(R.mipmap.icon_order_state_wait_send)
                6 -> mIvRefundStatus.setImageResource(R.mipmap.icon_order_state_no_receive)
                7 -> mIvRefundStatus.setImageResource(R.mipmap.icon_order_state_close)
                8 -> mIvRefundStatus.setImageResource(R.mipmap.icon_order_state_complete)
                9 -> mIvRefundStatus.setImageResource(R.mipmap.icon_order_state_no_goods_return)
            }
        }

        // When hasContent is false the description keeps its earlier text; its visibility is
        // decided at the end of this method.
        if(b.hasContent){
            mTvRefundDesc.text=HtmlTextFormatter.format(this,b.context)
        }

        // Only one action is shown, checked in order: cancel, then urge, then contact service. The
        // cancel branch changes neither the text nor the background, so it keeps whatever the view
        // already shows.
        if(b.enableCanal){
            mTvCancelRefund.visibility=View.VISIBLE
            mTvCancelRefund.setOnClickListener {
                mUndoConfirmDialog.safeShow()
            }
        }else if(b.enableHurry){
            mTvCancelRefund.visibility=View.VISIBLE
            mTvCancelRefund.text=getString(R.string.urge_to_handle)
            mTvCancelRefund.setBackgroundResource(R.drawable.shape_radius_color_main_stroke)
            // Re-enabled on every render, so a refresh makes the urge button usable again after it
            // was pressed.
            mTvCancelRefund.isEnabled=true
            mTvCancelRefund.setBackgroundResource(R.drawable.shape_radius_color_main_stroke)
            mTvCancelRefund.setOnClickListener {
                // Changes the button only on this screen: it is disabled, relabelled and greyed
                // until the next render.
                mTvCancelRefund.isEnabled=false
                mTvCancelRefund.text=getString(R.string.already_prompted)
                mTvCancelRefund.setBackgroundResource(R.drawable.shape_radius_gray)
            }
        }else if(b.enableCustomer){
            mTvCancelRefund.visibility=View.VISIBLE
            mTvCancelRefund.text=getString(R.string.contact_customer_service)
            mTvCancelRefund.setOnClickListener{
                CustomActivity.start(this)
            }
        }else{
            mTvCancelRefund.visibility=View.GONE
        }

        // The recipient row opens logistics only when a return tracking number exists. Otherwise
        // the row is disabled and a copy button appears instead.
        if(b.enableSupplierExpressInfo){
            mLlTheRecipient.visibility=View.VISIBLE
            //收件人信息
            mTvTheRecipient.text= getString(R.string.the_recipient_format, b.userInfo?.name,b.userInfo?.tel,b.userInfo?.address)
            if(!b.orderInfo.returnExpressSn.isNullOrEmpty()){
                mTvCopy.visibility=View.INVISIBLE
                mIvArrow.visibility=View.VISIBLE
                mLlTheRecipient.isEnabled=true
            }else{
                // Because the row is disabled, the click listener set below does nothing in this
                // case.
                mLlTheRecipient.isEnabled=false
                mTvCopy.visibility=View.VISIBLE
                mIvArrow.visibility=View.GONE
                mTvCopy.setOnClickListener {
                    SystemUtils.copyToClipboard(this, mTvTheRecipient.text.toString().trim())
                    ToastUtils2.showShortToast(this, getString(R.string.copy_success))
                }
            }
            mLlTheRecipient.setOnClickListener{
                LogisticsActivity.start(this, orderId.toString(), 1)
            }
        }else{
            mLlTheRecipient.visibility=View.GONE
        }

        if(b.enableWriteExpress){
            mTvFillLogistics.visibility=View.VISIBLE
            mTvFillLogistics.setOnClickListener{
                // The recipient phone goes to the fill-logistics screen along with the order id.
                FillLogisticsInfoActivity.launch(this,orderId.toString(),b.userInfo.tel)
            }
        }else mTvFillLogistics.visibility=View.GONE

        // The goods section is updated only when goodsInfo is present; otherwise it keeps its
        // previous contents.
        b.goodsInfo?.let {
            ImageLoadUtils.loadImage(this,it.goodsImg?:"",mIvOrderGoodsImg,true)
            mTvGoodsTitle.text= b.goodsInfo.goodsName?:""
            mTvSpecKey.text=b.goodsInfo.specItem?:""
            mTvGoodsPrice.text=getString(R.string.order_goods_price,b.goodsInfo.price)
            mTvGoodsNum.text=getString(R.string.order_goods_num, b.goodsInfo.amount.toString())
        }

        mTvOrderNum.text=getString(R.string.order_num, b.orderInfo.refundSn)

        // A zero timestamp hides the row instead of formatting time zero.
        if(b.orderInfo.beginRefundDate!=0L){
            mTvOrderTime.visibility=View.VISIBLE
            mTvOrderTime.text=getString(R.string.order_time, TimeUtils.formatTimestamp(b.orderInfo.beginRefundDate))
        }else{
            mTvOrderTime.visibility=View.GONE
        }

        if(b.orderInfo.successRefundDate!=0L){
            mTvRefundSuccessTime.visibility=View.VISIBLE
            mTvRefundSuccessTime.text=getString(R.string.order_refund_success_time, TimeUtils.formatTimestamp(b.orderInfo.successRefundDate))
        }else{
            mTvRefundSuccessTime.visibility=View.GONE
        }

        if(!b.orderInfo.refunReason.isNullOrEmpty()){
            mTvRefundReson.visibility=View.VISIBLE
            mTvRefundReson.text=getString(R.string.refund_content, b.orderInfo.refunReason)
        }else{
            mTvRefundReson.visibility=View.GONE
        }

        if(!b.orderInfo.thInfo.isNullOrEmpty()){
            mTvRefundInstructions.visibility=View.VISIBLE
            mTvRefundInstructions.text= getString(R.string.refund_desc, b.orderInfo.thInfo)
        }else{
            mTvRefundInstructions.visibility=View.GONE
        }

        if(!b.orderInfo.returnExpressTitle.isNullOrEmpty()){
            mTvSendType.visibility=View.VISIBLE
            mTvSendType.text= getString(R.string.send_type, b.orderInfo.returnExpressTitle)
        }else{
            mTvSendType.visibility=View.GONE
        }

        if(!b.orderInfo.returnExpressSn.isNullOrEmpty()){
            mTvSendNum.visibility=View.VISIBLE
            mTvSendNum.text= getString(R.string.send_num, b.orderInfo.returnExpressSn)
        }else{
            mTvSendNum.visibility=View.GONE
        }

        if(!b.orderInfo.thPic.isNullOrEmpty()){
            // A comma-separated list such as "a,b,c,d,e" gives five images. The first three are
            // shown as thumbnails and the rest are counted below.
            val list=b.orderInfo.thPic.split(",")
            if(list.isNotEmpty()){
                mTvImgEvidence.visibility=View.VISIBLE
                mLlEvidence.visibility=View.VISIBLE
                ImageLoadUtils.loadImage(this,list[0],mIvEvidence1,true)
                mIvEvidence1.setOnClickListener {
                    showImagePreview(list, 0)
                }
            }
            // The second and third thumbnails are made visible only when their image exists. The
            // first thumbnail relies on its default visibility.
            if(list.size>1){
                mTvImgEvidence.visibility=View.VISIBLE
                mLlEvidence.visibility=View.VISIBLE
                mIvEvidence2.visibility=View.VISIBLE
                ImageLoadUtils.loadImage(this,list[1],mIvEvidence2,true)
                mIvEvidence2.setOnClickListener {
                    showImagePreview(list, 1)
                }
            }

            if(list.size>2){
                mTvImgEvidence.visibility=View.VISIBLE
                mLlEvidence.visibility=View.VISIBLE
                mIvEvidence3.visibility=View.VISIBLE
                ImageLoadUtils.loadImage(this,list[2],mIvEvidence3,true)
                mIvEvidence3.setOnClickListener {
                    showImagePreview(list, 2)
                }
            }

            if(list.isNotEmpty() && list.size>3){
                // Shows how many images are not on thumbnails, for example 5 - 3 = 2 for five
                // images.
                mTvEvidenceNum.text=getString(R.string.other_seven_piece, (list.size-3).toString())
            }

        }

        // Runs after the button branches so it sees the visibility just set. The description is
        // hidden only when there is no content and no action button.
        if(!b.hasContent && mTvCancelRefund.visibility==View.GONE){
            mTvRefundDesc.visibility=View.GONE
        }else{
            mTvRefundDesc.visibility=View.VISIBLE
        }

    }

    /**
     * Passes the full list and the tapped index, so the preview opens at that image and can move
     * to the others.
     */
    fun showImagePreview(list: List<String>, index: Int) {
        ImagePreviewDialog(this,list,index).show()
    }

    override fun showLoading(isLoading: Boolean) {
        setLoadingView(isLoading,mLoadingProgress)
    }

    /**
     * Code 0 ends a pull-to-refresh; any other code ends a load-more.
     */
    override fun finishRefreshing(code: Int) {
        if(code==0){
            mSRFreshList.finishRefresh()
        }else{
            mSRFreshList.finishLoadMore()
        }
    }

    /**
     * Created on first use, when showLoading first runs.
     */
    private val mLoadingProgress: LoadingProgress by lazy {
        LoadingProgress(this)
    }

    /**
     * Built once, on the first tap of cancel. Confirming sends the current order id, or an empty
     * string when it is null, to the presenter's cancelRefund.
     */
    private val mUndoConfirmDialog: UndoConfirmDialog by lazy {
        UndoConfirmDialog(this, getString(R.string.cancel_reason), null,
            object : UndoConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    mPresenter.cancelRefund(orderId ?: "")
                }
            })
    }

    companion object {
        /**
         * Puts in the "orderId" extra that onCreate reads back.
         */
        fun start(activity: Activity, orderId: String) {
            val intent = Intent(activity, RefundDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            activity.startActivity(intent)
        }
    }



}
