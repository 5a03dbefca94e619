/*
 * Runs an order confirmation screen. It reads goods, spec keys, amounts, topic ids, class and shop
 * id from the launching intent, then asks the presenter for the order detail, the address and the
 * pay types; the results come back through the OrderConfirmView overrides. When the detail
 * arrives, it rebuilds the comma-joined item strings and topic params and then requests coupons
 * using the total's code. A loaded or chosen coupon triggers a price recalculation. Address picks,
 * coupon picks and pay results arrive as MessageEvent keys. The pay button submits the order with
 * the same minimum-price clamp that the displayed total uses.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.CouponBean
import cn.elveno.app.bean.OrderConfirmDetailBean
import cn.elveno.app.bean.PayTypeBean
import cn.elveno.app.bean.TopoicInfoParamBean
import cn.elveno.app.bean.UserAddressBean
import cn.elveno.app.ui.adapter.OrderConfirmGroupAdapter
import unnamed.PayTypeAdapter
import cn.elveno.app.widget.loading.LoadingProgress

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import unnamed.JsonName

import kotlinx.android.synthetic.main.activity_order_confirm.*

import unnamed.EventBusUtil
import unnamed.EventTracker
import unnamed.ImageSizeUtil
import unnamed.MessageEvent
import unnamed.OnItemClickListener
import unnamed.OrderConfirmView
import unnamed.PayPresenter
import unnamed.PriceFormatter
import unnamed.PriceTextHelper
import unnamed.ToastUtils2
import unnamed.UserManager

/**
 * Desc: 确认订单
 */
class OrderConfirmActivity : BaseActivity<PayPresenter>(), OrderConfirmView {




    /**
     * The activity is passed in both constructor slots, and it receives the presenter's results
     * through the OrderConfirmView callbacks below.
     */
    override fun createPresenter(): PayPresenter {

        return PayPresenter(this,this)
    }

    /**
     * Raw intent extras, empty when absent; goodsId, specKeys, amount and topicIds are forwarded
     * unchanged to loadOrderConfirm and loadCoupons.
     */
    private var goodsId:String = ""
    private var specKeys:String = ""
    private var topicIds:String = ""
    /**
     * Comma-separated list with one entry per item; its entry count sets minPrice.
     */
    private var amount:String = ""
    private var mclass = ""

    override fun getLayoutId(): Int {

        return R.layout.activity_order_confirm
    }

    override fun onBackClick() {
        finish()
    }

    /**
     * Chooses one of four layouts from the coupon value and the total's topic reduction, so it
     * must be rerun after either changes.
     */
    private fun updatePriceView() {
        // Returns silently until an order detail with a total has loaded, so a coupon event that
        // arrives earlier leaves the prices untouched.
        val detail = orderConfirmDetail ?: return
        val total = detail.total ?: return
        // couponPrice is compared exactly against 0.00, which is the literal stored on every
        // no-coupon path; here the price shows with no reduction line.
        if(couponPrice == 0.00 && total.topicSubPrice <= 0){

            mTvTotalPrice.text = getString(R.string.price_symbol_format,PriceFormatter.format(total.payPrice))

            mTvReducePrice.text = ""

        }else if(couponPrice == 0.00){

            // No coupon, but a positive topic reduction: the pay price is shown unchanged and only
            // the topic reduction is highlighted.
            mTvTotalPrice.text = getString(R.string.pay_total_format,PriceFormatter.format(total.payPrice))

            val coupon = PriceFormatter.format(total.topicSubPrice.toDouble())
            setReducePriceText(coupon)

        }else if(total.payPrice - couponPrice <= minPrice){

            //实际支付金额不超过最低支付金额时，按最低支付金额支付
            mTvTotalPrice.text = getString(R.string.pay_total_format,PriceFormatter.format(minPrice))

            // The clamp applies here. For payPrice 3, coupon 5 and minPrice 0.02, the total shows
            // 0.02 while the reduction still shows topicSubPrice plus the full 5.
            val coupon = PriceFormatter.format(total.topicSubPrice + couponPrice)
            setReducePriceText(coupon)

        }else {

            // Normal case. For payPrice 20 and coupon 5, the total shows 15 and the reduction
            // shows topicSubPrice + 5.
            mTvTotalPrice.text = getString(R.string.pay_total_format,PriceFormatter.format(total.payPrice - couponPrice))

            val coupon = PriceFormatter.format(total.topicSubPrice + couponPrice)
            setReducePriceText(coupon)
        }
    }

    /**
     * Inflated lazily with no parent; both views must exist before setupViews looks up their
     * children and before onCreate attaches them to groupAdapter.
     */
    private val header: View by lazy { View.inflate(this, R.layout.layout_order_confirm_header, null) }
    private val footer: View by lazy { View.inflate(this, R.layout.layout_order_confirm_footer, null) }

    private fun setupViews(){
        ImageSizeUtil.setSize(header.findViewById<ImageView>(R.id.mIvLine), ImageSizeUtil.getSize())
        
        ImageSizeUtil.setSize(footer.findViewById<TextView>(R.id.mTvSendType), ImageSizeUtil.getSize())
        ImageSizeUtil.setSize(footer.findViewById<RecyclerView>(R.id.mRvPayType), ImageSizeUtil.getSize())
        ImageSizeUtil.setSize(footer.findViewById<TextView>(R.id.mTvCoupon), ImageSizeUtil.getSize())
        
        // A chosen address comes back through KEY_ACTION_CHOOSE_ADDRESS_SUCCESS rather than an
        // activity result.
        header.setOnClickListener { 
            
            MyAddressActivity.start(this)
        }

        // This first access creates payTypeAdapter while payTypes is still empty; later lists
        // reach it through setData.
        footer.findViewById<RecyclerView>(R.id.mRvPayType).layoutManager = LinearLayoutManager(this)
        footer.findViewById<RecyclerView>(R.id.mRvPayType).adapter = payTypeAdapter

        // Keeps a single selection: the tapped entry is checked and its id stored, and every other
        // entry is unchecked.
        payTypeAdapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(position: Int) {
                for(index in 0 until payTypes.size){
                    if(index == position){
                        payTypes[position].checked = true

                        payTypeId = payTypes[position].id


                    }else{
                        payTypes[index].checked = false
                    }
                }

                payTypeAdapter.notifyDataSetChanged()

                // Pay type id 1 gets its own button label; every other id shows the generic
                // confirm label.
                mTvPay.text = getString(if(payTypeId == 1) R.string.pay_now_type_one else R.string.confirm_pay)

            }

        })

        // Opens the coupon list with the current list and selection; the result returns as a
        // GO_USE or NO_CHOOSE event.
        footer.findViewById<TextView>(R.id.mTvCoupon).setOnClickListener {

            ChooseCouponListActivity.start(this,coupons,coupon)
        }

        // Needs an address; without a loaded order detail the tap does nothing.
        mTvPay.setOnClickListener {

            //地址不存在
            if(address == null){
                ToastUtils2.showShortToast(this,getString(R.string.please_input_user_address))
                return@setOnClickListener
            }

            orderConfirmDetail?.let {

                // The payable amount repeats updatePriceView's clamp so the submitted value
                // matches the shown one. The comma-joined strings from buildTopicParams end in a
                // comma and each goes through PriceTextHelper.trimLastChar. The topic params are
                // serialized with Gson using the JsonName.NAMING field strategy.
                presenter.submitOrder(address!!.id,
                   it.total?.totalPrice?:0.00,
                    coupon?.id?:0,
                    coupon?.yhPrice?.toDouble()?:0.00,
                    it.total!!.let { if(it.payPrice - couponPrice <= minPrice) minPrice else it.payPrice - couponPrice },
                    PriceTextHelper.trimLastChar(ids),
                    PriceTextHelper.trimLastChar(specNames),
                    PriceTextHelper.trimLastChar(prices),
                    PriceTextHelper.trimLastChar(amounts),
                    footer.findViewById<EditText>(R.id.mEdtRemark).text.toString().trim(),
                    mclass,
                    GsonBuilder().setFieldNamingStrategy(JsonName.NAMING).create().toJson(topicInfoParams),
                    payTypeId)
            }


        }
    }

    /**
     * Also used for pull-to-refresh. Coupons are not requested here because they need the total
     * code, which only arrives in onOrderDetailLoaded.
     */
    private fun loadOrderData(){
        presenter.loadOrderConfirm(goodsId,specKeys,amount,topicIds,0)

        presenter.loadAddress()

        presenter.loadPayTypes()
    }

    private val loadingProgress:LoadingProgress by lazy { LoadingProgress(this) }
    private var address:UserAddressBean? = null
    /**
     * groupAdapter is built lazily with this initial empty list; later lists reach it through
     * setData.
     */
    private var goods: List<OrderConfirmDetailBean.OrderGoodsBean> = ArrayList()
    private val groupAdapter: OrderConfirmGroupAdapter by lazy { OrderConfirmGroupAdapter(this, goods) }

    /**
     * Used only for the tracking event in onCreate.
     */
    private var shopId = 0

    /**
     * Rebuilds everything from scratch so a refresh doesn't append duplicates. Each item adds one
     * param, typed 1 when its group's topic type is SUB_NUM and 0 otherwise. For items with ids 7
     * and 9 and amounts 2 and 1, ids becomes "7,9," and amounts becomes "2,1,".
     */
    private fun buildTopicParams() {
        // Callers invoke this only after storing a detail.
        val detail = orderConfirmDetail!!
        // 重新加载订单时先清空上一次的数据
        topicInfoParams.clear()
        prices.setLength(0)
        specNames.setLength(0)
        ids.setLength(0)
        amounts.setLength(0)
        for (bean1 in detail.goods) {
            val type = if ("SUB_NUM" == bean1.topicInfo.type) 1 else 0
            for (bean in bean1.goods) {
                topicInfoParams.add(TopoicInfoParamBean(type, bean.topicId, bean.id, bean.amount))

                prices.append(bean.price)
                prices.append(",")
                specNames.append(bean.specName)
                specNames.append(",")
                ids.append(bean.id)
                ids.append(",")
                amounts.append(bean.amount)
                amounts.append(",")
            }
        }
    }

    /**
     * onItemClick reads the payTypes field, which onPayTypesLoaded replaces together with the
     * adapter data, so tapped positions line up.
     */
    private val payTypeAdapter: PayTypeAdapter by lazy { PayTypeAdapter(this, payTypes) }
    private var payTypes: List<PayTypeBean> = ArrayList()
    /**
     * Defaults to 1 and keeps its previous value when a loaded list has no checked entry.
     */
    private var payTypeId = 1



    private var coupons: List<CouponBean> = ArrayList()
    private var coupon:CouponBean? = null



    /**
     * One cent per item; recomputed in onCreate.
     */
    private var minPrice = 0.01

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        initTitleBar(getString(R.string.order_confirm))

        goodsId = intent.getStringExtra("goodsId") ?: ""
        specKeys = intent.getStringExtra("specKeys") ?: ""
        topicIds = intent.getStringExtra("topicIds") ?: ""
        amount = intent.getStringExtra("amount") ?: ""
        mclass = intent.getStringExtra("mclass") ?: ""
        shopId = intent.getIntExtra("shopId", 0)

        // "2,1,3" splits into 3 entries, giving 0.03. An empty amount still splits into one
        // element, giving 0.01.
        minPrice = 0.01 * amount.split(",").size

        mRvCommonList.layoutManager = LinearLayoutManager(this)

        mRvCommonList.setHasFixedSize(true)


        setupViews()

        // The header and footer are added before the adapter is attached to the list.
        groupAdapter.addHeaderView(header)
        groupAdapter.addFooterView(footer)
        mRvCommonList.adapter = groupAdapter

        // Only pull-to-refresh is enabled, and it reissues all three initial requests.
        mSrlFreshList.setEnableLoadMore(false)
        loadOrderData()
        mSrlFreshList.setOnRefreshListener {  loadOrderData() }

        // The pay button uses a font loaded from assets.
        mTvPay?.typeface = Typeface.createFromAsset(assets, "181_ feichibiaotiti.ttf")

        // The shop tracking event fires only when the class string contains "shop".
        if (mclass.contains("shop"))
            EventTracker.trackEvent(this,
                    "order-shop",
                    mapOf("userId" to UserManager.getUserId(),
                            "supplierId" to shopId,
                            "commonId" to """${UserManager.getUserId()}_$shopId"""))
    }

    override fun onEventMainThread(model: MessageEvent) {
        when(model.key){

            "KEY_ACTION_CHOOSE_ADDRESS_SUCCESS" -> {

                // showAddress also stores the address, so this assignment and the later null check
                // agree.
                address = model.data as UserAddressBean
                showAddress(address)
            }

            //地址被删除
            "KEY_ACTION_DELETE_ADDRESS_SUCECSS" -> mSrlFreshList.autoRefresh()

            //选择使用优惠券
            "KEY_ACTION_CHOOSE_COUPONE_GO_USE" -> {
                // Keeps the coupon row enabled and converts the coupon's yhPrice into couponPrice
                // for the price math.
                coupon = model.data as CouponBean
                couponPrice = coupon?.yhPrice?.toDouble() ?: 0.00
                updateCouponView(true)
                updatePriceView()
            }

            //不使用优惠券
            "KEY_ACTION_NO_CHOOSE_COUPONE_USE" -> {

                // Clearing the coupon leaves the row enabled so another coupon can still be
                // chosen.
                coupon = null
                couponPrice = 0.00
                updateCouponView(true)
                updatePriceView()
            }

            //支付成功
            "KEY_ACTION_WX_PAY_REBACK_RESULT" -> onPaySuccess()

            "KEY_ACTION_WX_PAY_FAIL" -> onPayFail()


        }

    }

    /**
     * When disabled, the row shows the no-coupon text in the disabled color and can't open the
     * list. When enabled, it shows a hint while couponPrice is 0.00, otherwise the negative
     * amount.
     */
    private fun updateCouponView(enabled:Boolean){

        if(!enabled){
            footer.findViewById<TextView>(R.id.mTvCouponValue).text = getString(R.string.no_coupon_available)
            footer.findViewById<TextView>(R.id.mTvCouponValue).setTextColor(ContextCompat.getColor(this,R.color.color_coupon_disabled))

            footer.findViewById<TextView>(R.id.mTvCoupon).isEnabled = false

        }else{
            // For couponPrice 5 this shows "-¥" followed by PriceFormatter's output for 5.
            footer.findViewById<TextView>(R.id.mTvCouponValue).text = if(couponPrice == 0.00) getString(R.string.choose_coupon_hint) else {"-\u00a5" + PriceFormatter.format(couponPrice)}
            footer.findViewById<TextView>(R.id.mTvCouponValue).setTextColor(ContextCompat.getColor(this,R.color.color_price_highlight))

            footer.findViewById<TextView>(R.id.mTvCoupon).isEnabled = true
        }
    }









    /**
     * Mirrors the selected coupon's yhPrice; 0.00 means no coupon is applied.
     */
    private var couponPrice = 0.00

    /**
     * Filled by buildTopicParams and serialized to JSON in the pay click.
     */
    private val topicInfoParams = mutableListOf<TopoicInfoParamBean>()

    override fun showLoading(isLoading: Boolean) {

        setLoadingView(isLoading,loadingProgress)
    }

    /**
     * Opens MainActivity with 4 and the order center with 0, broadcasts KEY_ACTION_PAY_FAIL, and
     * records two tracking events with the trimmed spec names.
     */
    override fun onPayFail() {

        MainActivity.start(this, 4)
        MyOrderCenterActivity.start(this, 0)

        EventBusUtil.post(MessageEvent("KEY_ACTION_PAY_FAIL", null))

        EventTracker.trackEvent(this,
                "view_zfshibai",
                mapOf("goods_id" to goodsId,
                        "spec_key" to PriceTextHelper.trimLastChar(specNames),
                        "amount" to amount,
                        "m_class" to mclass,
                        "real_class" to mclass))
        EventTracker.trackEvent(this,
                "view_daifukuan",
                mapOf("goods_id" to goodsId,
                        "spec_key" to PriceTextHelper.trimLastChar(specNames),
                        "amount" to amount,
                        "m_class" to mclass,
                        "real_class" to mclass))
    }

    /**
     * Auto-selects the first coupon only when it is enabled; an empty list or a disabled first
     * coupon clears the selection and disables the row.
     */
    override fun onCouponsLoaded(data: List<CouponBean>) {

        coupons = data

        if (coupons.isNotEmpty() && coupons[0].enable){

            coupon = coupons[0]
            couponPrice = coupon!!.yhPrice.toDouble()
            updateCouponView(true)

        }else{

            coupon = null
            couponPrice = 0.00
            updateCouponView(false)
        }

        updatePriceView()

    }

    /**
     * Takes payTypeId from the first checked entry, then refreshes the button label with the same
     * rule as onItemClick.
     */
    override fun onPayTypesLoaded(data: List<PayTypeBean>) {
        payTypes = data

        payTypeAdapter.setData(payTypes)

        for(payType in data){
            if(payType.checked){
                payTypeId = payType.id
                break
            }
        }

        mTvPay.text = getString(if(payTypeId == 1) R.string.pay_now_type_one else R.string.confirm_pay)
    }

    /**
     * The item strings and topic params are rebuilt before coupons are requested, so they reflect
     * the latest detail.
     */
    override fun onOrderDetailLoaded(data: OrderConfirmDetailBean) {

        orderConfirmDetail = data

        goods = data.goods

        if(orderConfirmDetail != null){

           buildTopicParams()
        }

        groupAdapter.setData(goods)

        // A missing total sends an empty code.
        presenter.loadCoupons(goodsId, specKeys, amount, topicIds, data.total?.code ?: "")
    }

    override fun onPaySuccess() {

        MainActivity.start(this, 4)
        MyOrderCenterActivity.start(this, 0)

        EventBusUtil.post(MessageEvent("KEY_ACTION_PAY_SUCCESS", null))

        EventTracker.trackEvent(this,
                "view_zfchenggong",
                mapOf("goods_id" to goodsId,
                        "spec_key" to PriceTextHelper.trimLastChar(specNames),
                        "amount" to amount,
                        "m_class" to mclass,
                        "real_class" to mclass))
    }

    /**
     * A null address clears the text. Otherwise it shows name and phone on one line, then
     * province, city, county and street.
     */
    override fun showAddress(address: UserAddressBean?) {

        this.address = address

        if(this.address == null){
            header.findViewById<TextView>(R.id.mTvReciveAddress).text = ""
        }else {

            header.findViewById<TextView>(R.id.mTvReciveAddress).text = StringBuilder()
                .append(this.address!!.name).append(" \t ").append(this.address!!.tel).append(" \n").append(this.address!!.province).append(" ")
                .append(this.address!!.city).append(" ").append(this.address!!.county).append(" ").append(this.address!!.address)
        }

    }

    /**
     * 0 ends a refresh; any other value ends a load-more.
     */
    override fun finishRefreshing(refreshOrLoad: Int) {

        if(refreshOrLoad == 0)
            mSrlFreshList.finishRefresh()
        else mSrlFreshList.finishLoadMore()
    }





    private var orderConfirmDetail : OrderConfirmDetailBean? = null


    /**
     * Colors the characters starting at offset 3 for the coupon string's length. This lines up
     * with the amount only when reduce_price_format places it after exactly three leading
     * characters.
     */
    private fun setReducePriceText(coupon: String) {
        val spannableString = SpannableString(getString(R.string.reduce_price_format, coupon))
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_price_highlight)),
                3,
                3 + coupon.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvReducePrice.text = spannableString
    }

    /**
     * Comma-terminated joins of each item's price, spec name, id and amount, in matching order.
     */
    private val prices = StringBuilder()
    private val specNames = StringBuilder()
    private val ids = StringBuilder()
    private val amounts = StringBuilder()

    companion object {

        // The extra keys must match those read in onCreate. shopId defaults to 0 for callers
        // outside a shop.
        fun start(activity: Activity, goodsIds: String, specKeys: String, amount: String, topicIds: String, mclass: String, shopId: Int = 0) {
            val intent = Intent(activity, OrderConfirmActivity::class.java)
            intent.putExtra("goodsId", goodsIds)
            intent.putExtra("specKeys", specKeys)
            intent.putExtra("amount", amount)
            intent.putExtra("mclass", mclass)
            intent.putExtra("topicIds", topicIds)
            intent.putExtra("shopId", shopId)
            activity.startActivity(intent)
        }
    }
}
