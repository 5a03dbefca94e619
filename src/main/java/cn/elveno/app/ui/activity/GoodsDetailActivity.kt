/*
 * Shows a product detail screen: the launch intent supplies the class, goods id and topic id, and
 * the presenter is asked for the detail and the cart. The presenter answers through the view
 * callbacks, which fill a RecyclerView whose header holds the banner, prices, shop, activity and
 * latest comment, whose body holds the detail images, and whose footer holds a price note. Those
 * callbacks store shared state (mGoodsDetail, mIsCollect, mTopicId, mCommonKey, mPriceList) that
 * click handlers read later. showDetail must run before add-to-cart or buy can do anything,
 * because it creates the spec dialog. Two scroll listeners show the back-to-top button and fade in
 * the title bar over half a screen width.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.GoodsDetailActiveBean
import cn.elveno.app.bean.GoodsDetailBean
import cn.elveno.app.bean.GoodsDetailCommentBean
import cn.elveno.app.bean.GoodsDetailPriceBean
import cn.elveno.app.ui.adapter.DetailBannerAdapter
import unnamed.ImageListAdapter as GoodsImgListAdapter
import cn.elveno.app.widget.dialog.ServicePromiseDialog
import cn.elveno.app.widget.loading.LoadingProgress
import kotlinx.android.synthetic.main.activity_goods_detail.*
import kotlinx.android.synthetic.main.view_list_footer_goods_detail.view.mTvBottom
import kotlinx.android.synthetic.main.view_list_footer_goods_detail.view.mTvDescPrice
import kotlinx.android.synthetic.main.view_list_header_goods_detail.view.*
import unnamed.ActiveDialog
import unnamed.BaseRecyclerAdapter
import unnamed.EventBusUtils
import unnamed.EventTracker
import unnamed.GoodsDetailPresenter
import unnamed.GoodsDetailView
import unnamed.GoodsSpecDialog
import unnamed.ImageLoader
import unnamed.ImageListAdapter as ImagePreviewAdapter
import unnamed.ImagePreviewDialog
import unnamed.ImageSizeUtil
import unnamed.MessageEvent
import unnamed.OnItemClickListener
import unnamed.PriceTextHelper
import unnamed.ScreenUtils
import unnamed.TimeUtils
import unnamed.ToastUtils2
import unnamed.UserManager
import androidx.core.content.ContextCompat

class GoodsDetailActivity : BaseActivity<GoodsDetailPresenter>(), GoodsDetailView {

    /**
     * Filled from the "mclass" extra; sent with the detail load and add-to-cart, and checked for
     * "topic" in showActive.
     */
    private var mClass = ""
    /**
     * Stays 0 if the launching intent has no "id" extra.
     */
    private var mGoodsId = 0
    /**
     * May be replaced in showActive by the first topic discount's id when mClass does not contain
     * "topic".
     */
    private var mTopicId = 0

    /**
     * Holds an empty bean until showDetail replaces it, so click handlers that run before then
     * read empty data.
     */
    private var mGoodsDetail = GoodsDetailBean()      //商品详情
    /**
     * Replaced in showDetail; the banner adapter gets each new list through setData.
     */
    private var mSlideImages: List<String> = arrayListOf()       //轮播图
    /**
     * Replaced in showDetail; the lazy list adapter is built with the initial empty list and gets
     * later lists through setData.
     */
    private var mInfoImages: List<String> = arrayListOf()        //详情图
    private var mIsCollect = 0                        //是否已收藏，0表示未收藏，1表示已收藏
    private val mGoodsImgListAdapter: GoodsImgListAdapter by lazy { GoodsImgListAdapter(this, mInfoImages) }//详情图片
    private val mDetailBannerAdapter: DetailBannerAdapter by lazy { DetailBannerAdapter(this, mSlideImages) }
    private val mLoadingProgress: LoadingProgress by lazy { LoadingProgress(this) }
    private val mServicePromiseDialog: ServicePromiseDialog by lazy { ServicePromiseDialog(this) }
    /**
     * Stays null until showDetail builds it, so the cart and buy buttons' safe calls do nothing
     * before the detail arrives.
     */
    private var mSpecDialog: GoodsSpecDialog? = null
    /**
     * Inflated once without a parent and added as the list header in onCreate; initListener and
     * every show callback write into it.
     */
    private val mListHeader by lazy { View.inflate(this, R.layout.view_list_header_goods_detail, null) }
    private val mListFooter by lazy { View.inflate(this, R.layout.view_list_footer_goods_detail, null) }

    //促销价格列表
    private var mPriceList: List<GoodsDetailPriceBean>? = null

    companion object launcher {
        /**
         * Puts in the same three extras that onCreate reads back; mclass defaults to "other" and
         * topicId to 0.
         */
        fun start(
            activity: Activity,
            mclass: String = "other",
            id: Int,
            topicId: Int = 0
        ) {
            val intent = Intent(activity, GoodsDetailActivity::class.java)
            intent.putExtra("mclass", mclass)
            intent.putExtra("id", id)
            intent.putExtra("topicId", topicId)
            activity.startActivity(intent)
        }
    }

    /**
     * Stays empty until showActive sets it to "topic_<id>"; when it is not empty it replaces
     * mClass as the order source.
     */
    private var mCommonKey = ""

    /**
     * 滑动效果
     */
    private fun setupScrollListeners() {
        //获取toolbar高度
        mViewTitleBg.postDelayed({
            // Runs after a 400 ms delay so the title view has been measured before its height is
            // copied to the background view.
            val height = mViewTitle.measuredHeight.toFloat()
            //设置标题背景高度
            ImageSizeUtil.setHeight(mViewTitleBg, height.toInt())
        }, 400)

        //快速返回回到顶部
        mTvDetailGoTop.setOnClickListener { mRvCommonList.smoothScrollToPosition(0) }

        //返回顶部按钮显示隐藏
        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Adds up every dy, so it tracks the scroll offset from the top since this listener
            // was added.
            var totalDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                when {
                    // The go-top button appears only after more than 10 px of total downward
                    // scroll.
                    totalDy <= 10 -> mTvDetailGoTop.visibility = View.INVISIBLE
                    else -> mTvDetailGoTop.visibility = View.VISIBLE
                }
            }
        })


        //滑动改变title背景颜色
        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var totalDy = 0
            // Uses the screen width as the scale: the title fades in fully over half of it.
            private val threshold = ImageSizeUtil.getScreenWidth()
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy

                when {
                    // At or above the top the bar is fully transparent.
                    totalDy <= 0 -> resetTitleBar()
                    totalDy in 0..(threshold / 2) -> {
                        // Alpha grows in step with the scroll, e.g. with a 1080 px screen and
                        // totalDy 270: 270 × 2 / 1080 × 255 = 127.5, which gives alpha 127; at 540
                        // it reaches 255.
                        val alphaValue = totalDy.toFloat() * 2 / threshold * 255f
                        val color = alphaValue.toInt()
                        setIconColor(Color.argb(color, 255, 255, 255))
                        setTitleTextColor(Color.argb(color, 255, 255, 255))
                        mViewTitleBg.alpha = alphaValue / 255f
                        // Whenever the list cannot scroll further up, the bar is reset, whatever
                        // totalDy holds.
                        if (mRvCommonList.canScrollVertically(-1).not()) {
                            resetTitleBar()
                        }
                    }
                    else -> {
                        // Past half the screen width the icons and title are plain white and the
                        // background is opaque.
                        setIconColor(Color.WHITE)
                        setTitleTextColor(Color.WHITE)
                        mViewTitleBg.alpha = 1f
                        if (mRvCommonList.canScrollVertically(-1).not()) {
                            resetTitleBar()
                        }
                    }
                }
            }
        })
    }

    private fun openCommentList() {
        // Shared by the "all comments" label and the comment card in the header.
        CommentListActivity.launch(this, mGoodsId)
    }


    /**
     * 加载详情数据
     */
    private fun loadGoodsData() {
        // Both requests run together; pull-to-refresh and a login-success event call this same
        // pair.
        presenter.loadGoodsDetail(mClass, mGoodsId)
        presenter.loadCart(mGoodsId)
    }

    /**
     * Built from the current mGoodsDetail, so showDetail rebuilds it after each load. An enterType
     * of 0 adds to the cart; any other value starts an order.
     */
    private fun createSpecDialog() =
        GoodsSpecDialog(
            this,
            mGoodsDetail,
            object : GoodsSpecDialog.OnConfirmListener {
                override fun onConfirm(data: GoodsDetailBean.GetspecBean?, number: Int, enterType: Int) {
                    when (enterType) {
                        0 -> {
                            /*addCar*/
                            if (UserManager.needLogin(
                                    this@GoodsDetailActivity,
                                    MessageEvent(
                                        "KEY_ACTION_NO_NEED_HANDLE",
                                        getString(R.string.login_error_to_get_again2)
                                    )
                                )
                            ) return
                            // Only reached once the login check above returns false; data!! throws
                            // if the dialog confirms with no spec.
                            presenter.addToCart(
                                mGoodsId,
                                data!!.key,
                                data.keyName,
                                number,
                                mClass,
                                mCommonKey
                            )
                            EventTracker.trackEvent(
                                this@GoodsDetailActivity, "click_add_cart", mapOf(
                                    "userId" to UserManager.getUserId(),
                                    "goods_id" to mGoodsId
                                )
                            )
                        }
                        else -> {
                            /*下单*/
                            if (UserManager.needLogin(
                                    this@GoodsDetailActivity,
                                    MessageEvent(
                                        "KEY_ACTION_NO_NEED_HANDLE",
                                        getString(R.string.login_error_to_get_again2)
                                    )
                                )
                            ) return
                            // Sends mCommonKey when showActive has set it, otherwise mClass; the
                            // shop id falls back to 0 when there is no shop.
                            OrderConfirmActivity.start(
                                this@GoodsDetailActivity,
                                mGoodsId.toString(),
                                data!!.key,
                                number.toString(),
                                mTopicId.toString(),
                                if (mCommonKey.isNotEmpty()) mCommonKey else mClass,
                                mGoodsDetail.shop?.id ?: 0
                            )
                        }
                    }
                }
            })

    /**
     * Fully transparent background, icons and title; used at the top of the list.
     */
    private fun resetTitleBar() {
        mViewTitleBg.alpha = 0f
        setIconColor(Color.argb(0, 0, 0, 0))
        setTitleTextColor(Color.argb(0, 255, 255, 255))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read first, because the list setup and the first load below use them.
        mClass = intent.getStringExtra("mclass") ?: ""
        mGoodsId = intent.getIntExtra("id", 0)
        mTopicId =
            intent.getIntExtra("topicId", 0)
        // The header's goods name stays hidden.
        mListHeader.mTvGoodName?.visibility = View.INVISIBLE
        ImageSizeUtil.setHeight(
            mViewStatusBar,
            ScreenUtils.getStatusBarHeight(this)
        )/*占位透明status*/
        // The first use of mListHeader here inflates the header, before it is added to the
        // adapter.
        initListener()

        //init list
        mRvCommonList?.layoutManager = LinearLayoutManager(this)
        mRvCommonList?.adapter = mGoodsImgListAdapter

        // The header comes before the detail images, which is why the item click below subtracts
        // one.
        mGoodsImgListAdapter.addHeaderView(mListHeader)
        mGoodsImgListAdapter.addFooterView(mListFooter)

        mGoodsImgListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // position - 1 removes the header, so the first detail image opens the preview at
                // index 0.
                ImagePreviewDialog(
                    this@GoodsDetailActivity,
                    mInfoImages,
                    position - 1
                ).showDialog()
            }
        })

        // Starts the first load; the results arrive through showDetail and the other view
        // callbacks.
        loadGoodsData()

        //下拉刷新
        mSRFreshList.setOnRefreshListener { loadGoodsData() }
        // Only pull-to-refresh is enabled; hideLoading ends the refresh.
        mSRFreshList?.setEnableLoadMore(false)

        //滑动效果
        setupScrollListeners()
        // Logs the page view. common_id joins goods id, class, user id and a new-user flag, e.g.
        // 12, "other", 5 and a new user give "12_other_5_1".
        EventTracker.trackEvent(
            this, "view_goods_page2", mapOf(
                "userId" to UserManager.getUserId(),
                "goods_id" to mGoodsId,
                "is_new" to if (UserManager.getUserInfo().isNew) 1 else 0,
                "m_class" to mClass,
                "common_id" to (
                        mGoodsId.toString() + "_" + mClass + "_" + UserManager.getUserId() + "_" + if (UserManager.getUserInfo().isNew) 1 else 0
                        )
            )
        )

        // The rob-now label ignores taps; showDetail only sets its text and colour.
        mTvRobNow?.setOnClickListener(NoOpClickListener)

        // Narrows the price-time row and the activity block to the screen width minus toPx(30f).
        ImageSizeUtil.setWidth(
            mListHeader.mLlPriceTime,
            ImageSizeUtil.getScreenWidth() - ImageSizeUtil.toPx(30f)
        )
        ImageSizeUtil.setWidth(
            mListHeader.mClActive,
            ImageSizeUtil.getScreenWidth() - ImageSizeUtil.toPx(30f)
        )
        ImageSizeUtil.setWidth(mListHeader.mTvDetail, ImageSizeUtil.getScreenWidth())
        ImageSizeUtil.setWidth(mListFooter.mTvBottom, ImageSizeUtil.getScreenWidth())

        mListHeader?.findViewById<TextView>(R.id.mTvPrice)?.setTypeface(
            Typeface.createFromAsset(
                getAssets(),
                "shishangzhongheijianti.TTF"
            )
        )
        mListHeader?.findViewById<TextView>(R.id.mTvMarkPrice)?.setTypeface(
            Typeface.createFromAsset(
                getAssets(),
                "shishangzhongheijianti.TTF"
            )
        )
        mTvBuyNow?.setTypeface(Typeface.createFromAsset(getAssets(), "181_ feichibiaotiti.ttf"))
        mTvRobNow?.setTypeface(Typeface.createFromAsset(getAssets(), "181_ feichibiaotiti.ttf"))
        // ORs in the strike-through flag, so the market price is crossed out and the paint's other
        // flags are kept.
        mListHeader?.findViewById<TextView>(R.id.mTvMarkPrice)?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

    }

    /**
     * Passes the activity both as context and as the GoodsDetailView that receives the results.
     */
    override fun createPresenter() = GoodsDetailPresenter(this, this)

    override fun getLayoutId() = R.layout.activity_goods_detail

    /**
     * 事件注册
     */
    private fun initListener() {
        mIvBack.setOnClickListener { finish() }

        // 分享按钮
        mIvShare.setOnClickListener(NoOpShareClickListener)

        // Needs login; the detail bean, supplierCsId and avatarUrl are read at tap time, so they
        // are empty before showDetail.
        mIvCustom.setOnClickListener {
            if (UserManager.needLogin(
                    this,
                    MessageEvent(
                        "KEY_ACTION_NO_NEED_HANDLE",
                        getString(R.string.login_error_to_get_again2)
                    )
                )
            )
                return@setOnClickListener
            CustomActivity.start(
                this,
                mGoodsDetail,
                mGoodsDetail.supplierCsId,
                mGoodsDetail.avatarUrl
            )
            EventTracker.trackEvent(
                this, "click_customeService", mapOf(
                    "userId" to UserManager.getUserId(),
                    "goods_id" to mGoodsId
                )
            )
        }

        mIvPack.setOnClickListener {
            //跳转到购物车
            if (UserManager.needLogin(
                    this,
                    MessageEvent(
                        "KEY_ACTION_NO_NEED_HANDLE",
                        getString(R.string.login_error_to_get_again2)
                    )
                )
            ) return@setOnClickListener
            ShopCarActivity.start(this)
            EventTracker.trackEvent(
                this, "click_cart", mapOf(
                    "userId" to UserManager.getUserId(),
                    "goods_id" to mGoodsId
                )
            )
        }

        // 收藏
        mIvCollect.setOnClickListener {
            if (UserManager.needLogin(
                    this,
                    MessageEvent(
                        "KEY_ACTION_NO_NEED_HANDLE",
                        getString(R.string.login_error_to_get_again2)
                    )
                )
            ) return@setOnClickListener
            // Sends the current state; showCollect later flips mIsCollect based on the reply.
            presenter.toggleCollect(mGoodsId, mIsCollect)
            // is_collect records the state before the toggle reply arrives.
            EventTracker.trackEvent(
                this, "click_collect", mapOf(
                    "userId" to UserManager.getUserId(),
                    "goods_id" to mGoodsId,
                    "is_collect" to mIsCollect,
                    "is_new" to if (UserManager.getUserInfo().isNew) 1 else 0
                )
            )
        }

        //加入购物车
        mTvAddShopCar.setOnClickListener {
            when {
                // Only detail data with canAddCart opens the dialog in add-to-cart mode (0);
                // otherwise a toast explains the item can't be added.
                mGoodsDetail.canAddCart -> mSpecDialog?.showDialog(0)
                else -> {
                    ToastUtils2.showShortToast(this, getString(R.string.can_not_add_shop_car))
                }
            }
        }

        //立即购买
        mLlBuyNow.setOnClickListener {
            // Buy mode (1) has no canAddCart check, and the event is logged even when the dialog
            // doesn't exist yet.
            mSpecDialog?.showDialog(1)
            EventTracker.trackEvent(
                this, "view_qrxiadan", mapOf(
                    "userId" to UserManager.getUserId(),
                    "id" to mGoodsId
                )
            )
        }

        //评论列表
        mListHeader.mTvAllComment.setOnClickListener { openCommentList() }
        mListHeader.mClComment.setOnClickListener { openCommentList() }


        mListHeader.mLlPromise.setOnClickListener { mServicePromiseDialog.showDialog() }

        mListHeader.mMbvBanner.setAutoTurningTime(3000).setIndicator(
            mListHeader.mBannerIndicator, false
        ).setAdapter(mDetailBannerAdapter)
        // Opens the preview at the banner's current page rather than the click position.
        mDetailBannerAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                ImagePreviewDialog(
                    this@GoodsDetailActivity,
                    mSlideImages,
                    mListHeader.mMbvBanner.currentPager
                ).showDialog()
            }
        })

        // The like icon and its count stay hidden; mTvPraseNum shows the comment's star value
        // instead.
        mListHeader.mIvPrise.visibility = View.GONE
        mListHeader.mTvPriseNum.visibility = View.GONE
        mListHeader.mTvPraseNum.visibility = View.VISIBLE

        // Swaps the footer between the collapsed link and the expanded price description; only one
        // of them is visible at a time.
        mListFooter.mTvDescPrice.setOnClickListener {
            descExpanded = !descExpanded
            mListFooter.mTvPriceDesc.visibility =
                if (descExpanded) View.VISIBLE else View.GONE
            mListFooter.mTvDescPrice.visibility =
                if (descExpanded) View.GONE else View.VISIBLE
        }
        mListFooter.mTvPriceDesc.text = Html.fromHtml(getString(R.string.price_condition))
    }

    private fun showImages(imagePaths: List<String>, position: Int) {
        ImagePreviewDialog(this@GoodsDetailActivity, imagePaths, position).showDialog()
    }

    /**
     * Deleting from the cart reloads only the cart; logging in reloads the detail and the cart.
     */
    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            //删除购物车成功
            "KEY_ACTION_DELETE_SHOP_CAR_SUCECSS" -> presenter.loadCart(mGoodsId)
            //登录成功
            "KEY_ACTION_LOGIN_SUCCESS" -> loadGoodsData()
        }
    }

    override fun onPause() {
        super.onPause()
        // The banner stops auto-turning while the screen is paused and restarts in onResume.
        mListHeader.mMbvBanner.stopTurning()
    }

    override fun onResume() {
        super.onResume()
        mListHeader.mMbvBanner.startTurning()
    }

    /**
     * Posts an event to other listeners, shows a success toast, then bumps the cart badge.
     */
    override fun showAddCartSuccess() {
        //商品加入购物车
        EventBusUtils.post(MessageEvent("KEY_ACTION_ADD_GOODS_INTO_SHOP_CAR", null))
        ToastUtils2.showIconToast(this@GoodsDetailActivity, getString(R.string.add_shop_car_success), R.drawable.icon_toast_successful)

        // An empty badge becomes "1"; a number goes up by one, e.g. "3" becomes "4"; "99+" fails
        // toIntOrNull and stays as it is.
        val count = mTvMessage.text.toString()
        if (count.trim().isEmpty()) {
            mTvMessage.visibility = View.VISIBLE
            mTvMessage.text = "1"
        } else {
            //购物车的数量加一
            val current = count.trim().toIntOrNull()
            if (current != null) {
                mTvMessage.text = (current + 1).toString()
            }
        }
    }

    override fun showCollect(isOk: Int) {
        // A value of 1 means the item was uncollected: the outline icon is shown and mIsCollect
        // becomes 0. Any other value means it is now collected.
        if (isOk == 1) {
            val msg = (getString(R.string.cancel_collect_success))
            ToastUtils2.showIconToast(this, msg, R.drawable.icon_toast_collection)
            mIvCollect?.setImageResource(R.drawable.icon_hearted)
            mIsCollect = 0
        } else {
            val msg = (getString(R.string.collect_success))
            ToastUtils2.showIconToast(this, msg, R.drawable.icon_toast_collection2)
            mIvCollect?.setImageResource(R.drawable.icon_collection2)
            mIsCollect = 1
        }
    }


    private fun setIconColor(color: Int) {
        // Only the back, share and cart icons are tinted; the collect and customer-service icons
        // are not.
        mIvBack.setColorFilter(color)
        mIvShare.setColorFilter(color)
        mIvPack.setColorFilter(color)
    }

    private fun setTitleTextColor(color: Int) {
        mTvTitleTextCenter.setTextColor(color)
    }

    override fun hideLoading() {
        mSRFreshList.finishRefresh()
    }

    /**
     * False means the footer shows the short link and hides the full price description.
     */
    private var descExpanded = false

    /**
     * 商品详情数据
     */
    override fun showDetail(data: GoodsDetailBean) {
        /*打开所有限时活动*/
        presenter.loadActive(mGoodsId, mTopicId)
        // The activity data is requested first; the placeholder is then hidden and the stored
        // detail and a new spec dialog replace the old ones.
        mIvDefault.visibility = View.GONE

        mGoodsDetail = data
        mSpecDialog = createSpecDialog()


        mListHeader.mTvTitle.text = data.title

        //抢购状态
        when (data.isSale) {
            // isSale 2 shows a sold-out label and 0 shows an information label; any other value
            // hides the label.
            2 -> {
                mTvRobNow.visibility = View.VISIBLE
                mTvRobNow.text = getString(R.string.sold_out)
                mTvRobNow.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_GGC5B70
                    )
                )
            }
            0 -> {
                mTvRobNow.visibility = View.VISIBLE
                mTvRobNow.text = getString(R.string.information)
                mTvRobNow.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_GGC433A
                    )
                )
            }
            else -> {
                mTvRobNow.visibility = View.GONE
            }

        }
        //市场价
        if (data.showMarketPrice) {
            // The market price is shown only when the detail asks for it.
            mListHeader?.mTvMarkPrice?.visibility = View.VISIBLE
            mListHeader?.mTvMarkPrice?.text =
                getString(R.string.price_money, data.markeyPrice)
        } else {
            mListHeader?.mTvMarkPrice?.visibility = View.GONE
        }

        //销量
        mListHeader?.mTvSaleNum?.text =
            getString(R.string.has_sell_money, data.sales.toString())

        //价格
        if (data.isPromotion == 1) {//判断优惠价格
            // When isPromotion is 1 the promotion price is shown instead of the regular price.
            mListHeader.mTvPrice.text =
                PriceTextHelper.formatSpan(
                    getString(R.string.price_money, data.promotionPrice), 25, 0, 1
                )
        } else {
            mListHeader.mTvPrice.text =
                PriceTextHelper.formatSpan(
                    getString(R.string.price_money, data.price), 25, 0, 1
                )
        }
        //价格时间
        if (data.activeEdate > 0) {
            // A positive activeEdate shows the remaining time, counted from the current time in
            // seconds.
            mListHeader.mLlPriceTime.visibility = View.VISIBLE
            mListHeader.mTvPriceDescTime.text =
                getString(
                    R.string.active_time_end,
                    TimeUtils.formatDuration(System.currentTimeMillis() / 1000, data.activeEdate)
                )
            mListHeader.mTvPriceDesc.text = data.price?.toString()
        } else {
            mListHeader.mLlPriceTime.visibility = View.GONE

        }

        //注意
        if (data.notice.isNullOrEmpty()) {
            // A null or empty notice hides the banner text.
            mTvNotification.visibility = View.GONE
        } else {
            mTvNotification.visibility = View.VISIBLE
            mTvNotification.text = data.notice
        }

        //商家信息
        if (data.hasShopInfo) {
            // The shop row opens the shop page, using id 0 when there is no shop, and logs a click
            // with "userId_shopId" as its commonId.
            mListHeader.mLlCheckShop.visibility = View.VISIBLE
            val icon = data.shop?.logopic ?: ""
            ImageLoader.loadImage(
                this,
                icon,
                mListHeader.mIvShopIcon,
                true
            )
            mListHeader.mTvShopName.text = data.shop.shopName
            mListHeader.mLlCheckShop.setOnClickListener {
                ShopDetailActivity.start(this@GoodsDetailActivity, data.shop?.id ?: 0)
                EventTracker.trackEvent(
                    this, "click-shop", mapOf(
                        "userId" to UserManager.getUserId(),
                        "supplierId" to (data.shop?.id ?: 0),
                        "commonId" to (UserManager.getUserId().toString() + "_" + (data.shop?.id ?: 0))
                    )
                )
            }
        } else {
            mListHeader.mLlCheckShop.visibility = View.GONE
        }

        //轮播图
        mSlideImages = data.slide.split(",")
        // An empty slide string splits into one empty item, so auto-play turns on only for two or
        // more images, e.g. "a,b".
        mDetailBannerAdapter.setData(mSlideImages)
        mListHeader.mMbvBanner.setAutoPlay(mSlideImages.size > 1)

        //细节详情
        mInfoImages = data.infoArr
        // Setting the detail images and enabling the cart and buy buttons happens only after a
        // detail has loaded.
        mGoodsImgListAdapter.setData(mInfoImages)
        mTvAddShopCar.isEnabled = true
        mLlBuyNow.isEnabled = true
    }

    override fun showActive(data: GoodsDetailActiveBean) {
        //优惠券
        mPriceList = data.spotPrice
        // The price list reaches the dialog only if showDetail has already created it.
        mSpecDialog?.setPriceList(mPriceList)
        if (data.couponList.isNullOrEmpty()) {
            mListHeader.mLlActive.visibility = View.GONE
        } else {
            mListHeader.mLlActive.visibility = View.VISIBLE
            // Only the first coupon's title is shown.
            mListHeader.mTvCoupon.text = data.couponList!![0].title
        }
        data.apply {
            val bean = topicDiscountsList
            mListHeader.mTvActiveDesc.visibility = View.GONE
            if (bean.isNullOrEmpty()) {
            } else {
                val manReduceActiveBean = bean[0]
                //活动参数
                if (mClass.contains("topic", true).not()) {
                    // Only the first topic discount is used; for a class without "topic" it also
                    // sets the order's topic id and common key.
                    mTopicId = manReduceActiveBean.id
                    mCommonKey = "topic_${manReduceActiveBean.id}"
                }
                when {
                    manReduceActiveBean.appDiscountsFullPrice.isNotEmpty() && manReduceActiveBean.appDiscountsUsePrice.isNotEmpty() -> {
                        /*满***减***/
                        val keys = manReduceActiveBean.appDiscountsFullPrice.split(",")
                        // Pairs thresholds with discounts by index, e.g. "100,200" and "10,30"
                        // give "满100减10 满200减30 ".
                        val values = manReduceActiveBean.appDiscountsUsePrice.split(",")
                        if (keys.isNullOrEmpty().not() && values.isNullOrEmpty().not()) {
                            mListHeader.mTvActiveDesc.visibility = View.VISIBLE
                            val sd = StringBuilder()
                            for (index in keys.indices) {
                                sd.append("满").append(keys[index]).append("减").append(values[index])
                                    .append(" ")
                            }
                            mListHeader.mTvActiveDesc.text = sd
                        }
                    }
                    manReduceActiveBean.appDiscountsFullNum.isNotEmpty() && manReduceActiveBean.appDiscountsFullRebate.isNotEmpty() -> {
                        /*满**件打**折*/
                        val keys = manReduceActiveBean.appDiscountsFullNum.split(",")
                        // Pairs item counts with rebates by index, e.g. "2,3" and "9,8" give
                        // "满2件打9折 满3件打8折 ".
                        val values = manReduceActiveBean.appDiscountsFullRebate.split(",")
                        if (values.isNullOrEmpty().not() && keys.isNullOrEmpty().not()) {
                            mListHeader.mTvActiveDesc.visibility = View.VISIBLE
                            val sd = StringBuilder()
                            for (index in keys.indices) {
                                sd.append("满").append(keys[index]).append("件").append("打")
                                    .append(values[index]).append("折").append(" ")
                            }
                            mListHeader.mTvActiveDesc.text = sd
                        }
                    }
                    else -> mListHeader.mTvActiveDesc.visibility = View.GONE
                }
            }

            // The activity block shows whenever the coupon row or the discount text is visible.
            mListHeader.mClActive.visibility =
                if (mListHeader.mLlActive.visibility == View.VISIBLE || mListHeader.mTvActiveDesc.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            mListHeader.mClActive.setOnClickListener {
                // The dialog receives the whole active bean; inside apply, this refers to data.
                ActiveDialog(this@GoodsDetailActivity, this).showDialog()
            }
        }
        if (mPriceList.isNullOrEmpty().not()) {
            // Only the first spec is checked: the first price entry with the same key sets
            // "到手价…元起", and the search stops there. A null or empty spec list leaves the text
            // unchanged.
            mGoodsDetail.spec?.isNullOrEmpty()?.apply {
                if (this.not()) {
                    mGoodsDetail.spec!![0].run {
                        mPriceList?.apply {
                            this.forEach {
                                if (it.key == key) {
                                    mTvGetPrice.text = "到手价" + it.price + "元起"
                                    return@apply
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the latest comment, the cart badge and the collect state from one reply.
     */
    override fun showComment(data: GoodsDetailCommentBean) {
        //最近一条评论
        if (data.comment.isNullOrEmpty()) {
            // With no comments the card is hidden and the label shows a no-comment text.
            mListHeader.mTvAllComment?.text = getString(R.string.no_comment)
            mListHeader.mClComment?.visibility = View.GONE
        } else {

            mListHeader.mTvContent?.maxLines = 2
            mListHeader.mClComment?.visibility = View.VISIBLE
            mListHeader.mTvAllComment.text = getString(R.string.text_look_all_evaluate)
            val commentBean = data.comment[0]
            val icon = commentBean?.avater ?: ""
            ImageLoader.loadCircle(this, icon, mListHeader.mIvUserLogo)
            mListHeader.mTvUserName?.text = commentBean?.nickname ?: ""
            mListHeader.mTvContent?.text = commentBean?.info ?: ""
            mListHeader.mTvSpecItem?.text = commentBean?.specItem ?: ""
            //点赞
            mListHeader.mTvPraseNum?.text =
                getString(
                    R.string.prise_number, commentBean?.star.toString()
                )
            //评论图片
            mListHeader.mTvEvidenceNum?.visibility = View.GONE
            val iconList = mListHeader.findViewById<RecyclerView>(R.id.mRvIconList)
            // takeIf stops an empty pic string from splitting into one empty item, so a comment
            // without pictures hides the grid.
            val pictures = commentBean?.pic?.takeIf { it.isNotEmpty() }?.split(",")
            if (pictures.isNullOrEmpty()) {
                iconList?.visibility = View.GONE
            } else {
                iconList?.visibility = View.VISIBLE
                iconList?.layoutManager = GridLayoutManager(this, 3)
                // More than three pictures shows the first three plus a count of the rest, e.g. 5
                // pictures show 3 and the label gets 2.
                val picAdapter: BaseRecyclerAdapter<String> = if (pictures.size > 3) {
                    /*显示多余图片数量*/
                    mListHeader.mTvEvidenceNum?.visibility = View.VISIBLE
                    mListHeader.mTvEvidenceNum?.text = getString(
                        R.string.evdence_num, (pictures.size - 3).toString()
                    )

                    ImagePreviewAdapter(
                        this@GoodsDetailActivity,
                        pictures.subList(0, 3)
                    )
                } else {
                    ImagePreviewAdapter(this@GoodsDetailActivity, pictures)
                }
                iconList?.adapter = picAdapter
                picAdapter.setOnItemClickListener(object : OnItemClickListener {
                    // Previews the full picture list, so a tap on one of the first three opens at
                    // the same index.
                    override fun onItemClick(position: Int) {
                        /*预览图片*/
                        showImages(pictures, position)
                    }
                })
            }
        }

        //购物车
        if (data.cartNum <= 0) {
            // A zero or negative count clears the badge text, so showAddCartSuccess starts it
            // again at "1"; counts above 99 show "99+".
            mTvMessage?.visibility = View.GONE
            mTvMessage?.text = ""
        } else {
            mTvMessage?.visibility = View.VISIBLE
            mTvMessage?.text = if (data.cartNum > 99) "99+" else data.cartNum.toString()
        }

        // Refreshes the collect state from the server, overriding any earlier toggle.
        mIsCollect = data.isCollect
        if (mIsCollect == 1) {
            mIvCollect?.setImageResource(R.drawable.icon_collection2)
        } else {
            mIvCollect?.setImageResource(R.drawable.icon_hearted)
        }
    }
}
