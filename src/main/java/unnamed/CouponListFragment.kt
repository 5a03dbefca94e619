/*
 * Drives a home screen: a pull-to-refresh list of topics sits under one inflated header, and the
 * header holds two auto-turning banners, a special-offer grid, two "today" goods sections, a
 * new-customer image and a floating coupon button. MainPresenter fetches the data and calls back
 * through the MainView overrides, which store results in fields and push them into adapters or
 * header views. initView has to run first, because the header views, the lateinit grid and the
 * adapters are wired there before any callback arrives. The floating button's tag and visibility
 * decide which of two dialogs opens when it is tapped. Login, logout and gift events from the
 * event bus reset that state.
 */
package unnamed

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.bean.BannerBean
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.MainCeramicsBean
import cn.elveno.app.bean.MainSpecailOfferBean
import cn.elveno.app.bean.MainTodayGoodsBean
import cn.elveno.app.bean.MainTodayHaveGoodsBean
import cn.elveno.app.bean.MainTopicBean
import cn.elveno.app.bean.NewCouponBean
import cn.elveno.app.bean.NewCustomerBean
import cn.elveno.app.bean.NewExclusiveBean
import cn.elveno.app.bean.NewOrderStatusCouponBean
import cn.elveno.app.bean.PlaqueAdBean
import cn.elveno.app.config.ConfigServer
import cn.elveno.app.ui.activity.LimitSecondKillActivity
import cn.elveno.app.ui.activity.MainActiveListActivity
import cn.elveno.app.ui.activity.MainActivity
import cn.elveno.app.ui.activity.NewYorkerActivity
import cn.elveno.app.ui.activity.SpecialPerformanceActivity
import cn.elveno.app.ui.activity.WebWithTitleActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.to.aboomy.pager2banner.Banner
import com.to.aboomy.pager2banner.Indicator
import com.to.aboomy.pager2banner.ScaleInTransformer
import kotlinx.android.synthetic.main.fragment_main.*
import java.util.Date
import unnamed.CeramicsAdapter as MainCeramicsAdapter
import unnamed.MainTopicAdapter as MainGoodsListAdapter
import unnamed.MainSpecialOfferAdapter as SpecailOfferListAdapter

/**
 * Serves as the MainView for a MainPresenter made in createPresenter, so every data callback below
 * comes from that presenter.
 */
class CouponListFragment : BaseFragment<MainPresenter>(), MainView {

    /**
     * Built on first use and needs a non-null hostActivity. It opens only when the floating
     * button's tag is 1.
     */
    private val mOrdersGiftDetailDialog: OrdersGiftDetailDialog by lazy {
        OrdersGiftDetailDialog(hostActivity!!)
    }

    /**
     * The adapter gets the same topicList instance. appendTopics only clears and adds to that list
     * and never reassigns it, then notifies the adapter.
     */
    private val mainGoodsListAdapter: MainGoodsListAdapter by lazy {
        MainGoodsListAdapter(hostActivity!!, topicList)
    }

    var topicList: MutableList<MainTopicBean> = mutableListOf()

    /**
     * Inflated once with no parent and added as the list's header in setupCommonList, so it is
     * adapter position 0. All header lookups below go through this view.
     */
    private val mListHeader: View by lazy {
        View.inflate(hostActivity, R.layout.fragment_main_list_header, null)
    }
    /**
     * Assigned in initHeaderViews. setupSpecialOffers reads it, so initHeaderViews must run before
     * it, as initView orders them.
     */
    lateinit var mRvSpecialOffer: RecyclerView
    private var specialOfferList: List<MainSpecailOfferBean> = mutableListOf()

    /**
     * Takes whatever specialOfferList holds at first access. Later data reaches it through setData
     * in setSpecialOffers.
     */
    private val mSpecialOfferListAdapter: SpecailOfferListAdapter by lazy {
        SpecailOfferListAdapter(hostActivity!!, specialOfferList)
    }

    /**
     * Set by showTodayGoods. The first section's click handler reads its specActiveId and falls
     * back to "0" while it is null.
     */
    private var todayGoodsActive1: MainTodayGoodsBean? = null

    /**
     * Second-section counterpart of todayGoodsActive1, read by the mClDayGoods click handler.
     */
    private var todayGoodsActive2: MainTodayGoodsBean? = null
    private var bannerList: List<BannerBean>? = null
    /**
     * If bannerList is still null at first access, the adapter starts with an empty ArrayList.
     * Real data arrives via setData in setBanners.
     */
    private val mMainBannerAdapter: MainBannerAdapter by lazy {
        MainBannerAdapter(hostActivity!!, bannerList ?: ArrayList())
    }
    /**
     * Kept so the ceramics banner's click handler can index it by the current page.
     */
    private var ceramicsList: List<MainCeramicsBean>? = null
    private val mMainCeramicsAdapter: MainCeramicsAdapter by lazy {
        MainCeramicsAdapter(hostActivity!!, ceramicsList ?: ArrayList())
    }
    /**
     * Shared by updateCoupons, the gift-success event, handleSuspensionState and the gift detail
     * dialog. Each writer clears it before adding, so it never mixes two batches.
     */
    val mCouponBeanList: MutableList<NewCouponBean> by lazy {
        ArrayList<NewCouponBean>()
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(hostActivity, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    /**
     * Order matters: header views are bound before the list and grid use them, and setupCommonList
     * already starts the first loads. The home request is made only for a logged-in user.
     */
    override fun initView() {
        initHeaderViews()
        setupCommonList()
        bindClickListeners()
        setupSpecialOffers()
        setupBanner()
        setupMainActiveBanner()
        // Scrolls back to the list header. The button's visibility is driven by the scroll
        // listener in setupCommonList.
        mTvGoTop.setOnClickListener {
            mRvCommonList.smoothScrollToPosition(0)
        }
        refreshSuspension()
        reportComeIndex()

        if (UserManager.isLogin()) {
            presenter.loadHome()
        }
    }

    /**
     * Widths are tied to the screen width. For example, on a 1080 px screen with 20dp = 60 px, the
     * new-exclusive image gets 1020 px.
     */
    private fun initHeaderViews() {
        mRvSpecialOffer = mListHeader.findViewById(R.id.mRvSpecialOffer)
        ImageSizeUtil.resizeView(
            mRvSpecialOffer, ImageSizeUtil.screenWidth()
        )
        val ivNew = mListHeader.findViewById<ImageView>(R.id.mIvNewExclusive)

        ImageSizeUtil.resizeView(
            ivNew, ImageSizeUtil.screenWidth() - ImageSizeUtil.dp2px(20F)
        )

        val clLimit = mListHeader.findViewById<ConstraintLayout>(R.id.mClLimitSecond)
        ImageSizeUtil.resizeView(
            clLimit, ImageSizeUtil.screenWidth() - ImageSizeUtil.dp2px(5F)
        )

        setupTypefaces()
    }

    /**
     * Each call loads the typefaces again from the host's assets and applies them to four header
     * text views.
     */
    private fun setupTypefaces() {
        mListHeader.findViewById<TextView>(R.id.mTvLimitPrice).typeface =
            Typeface.createFromAsset(hostActivity!!.assets, "181_ feichibiaotiti.ttf")
        mListHeader.findViewById<TextView>(R.id.mTvLimitPriceEn).typeface =
            Typeface.createFromAsset(hostActivity!!.assets, "181_ feichibiaotiti.ttf")
        mListHeader.findViewById<TextView>(R.id.mTvmTvSecondsBargainNum).typeface =
            Typeface.createFromAsset(hostActivity!!.assets, "supreme.TTF")
        mListHeader.findViewById<TextView>(R.id.mTvSpecialPriceNum).typeface =
            Typeface.createFromAsset(hostActivity!!.assets, "supreme.TTF")
    }

    /**
     * A tag of Int 1 (set by showSuspensionPackage) opens the gift detail dialog. Any other tag,
     * or no tag, opens the package dialog. The button is hidden either way until a dismiss
     * listener shows it again.
     */
    private fun bindClickListeners() {
        mFlSuspensionPackage.setOnClickListener {
            if (mFlSuspensionPackage.tag != null) {
                mFlSuspensionPackage.tag.run {
                    if (this is Int) {
                        if (1 == this) {
                            // The gift dialog is closed and then given the current coupons.
                            // Handing over the data is skipped when the list is empty.
                            mOrdersGiftDetailDialog.close()
                            if (!mCouponBeanList.isNullOrEmpty()) {
                                mOrdersGiftDetailDialog.updateData(mCouponBeanList)
                            }
                        } else packageDialog.showIfHidden()
                    } else {
                        packageDialog.showIfHidden()
                    }
                }
            } else {
                packageDialog.showIfHidden()
            }
            mFlSuspensionPackage.visibility = View.INVISIBLE
        }
        // Both dismiss listeners undo the INVISIBLE set on tap, so the button comes back whichever
        // dialog was open.
        packageDialog.setOnDismissListener {
            mFlSuspensionPackage.visibility = View.VISIBLE
        }
        mOrdersGiftDetailDialog.setOnDismissListener {
            mFlSuspensionPackage.visibility = View.VISIBLE
        }
        // Only hides the button. The tag stays, so a later reveal keeps the same dialog choice.
        mIvMainClosePackage.setOnClickListener {
            mFlSuspensionPackage.visibility = View.INVISIBLE
        }

        mListHeader.findViewById<ImageView>(R.id.mIvNewExclusive).setOnClickListener {
            NewYorkerActivity.start(hostActivity!!)
            EventTracker.trackEvent(
                hostActivity!!, "click_new_package_know", mapOf(
                    "user_id" to UserManager.getUserId()
                )
            )
        }
        mListHeader.findViewById<ConstraintLayout>(R.id.mClLimitSecond).setOnClickListener {
            LimitSecondKillActivity.start(hostActivity!!)
        }
        mListHeader.findViewById<ConstraintLayout>(R.id.mClHave2Buy).setOnClickListener {
            // 0 selects the first today section for MainActiveListActivity. "0" is passed as the
            // id until showTodayGoods has filled todayGoodsActive1.
            MainActiveListActivity.launch(
                hostActivity!!, 0, todayGoodsActive1?.specActiveId ?: "0"
            )
        }
        // Same as above with 1 and the second section's id.
        mListHeader.findViewById<ConstraintLayout>(R.id.mClDayGoods).setOnClickListener {
            MainActiveListActivity.launch(
                hostActivity!!, 1, todayGoodsActive2?.specActiveId ?: "0"
            )
        }
    }

    /**
     * A logged-in user gets a coupon refresh from the presenter. A logged-out user sees the
     * package dialog at once, and the floating button is hidden.
     */
    private fun refreshSuspension() {
        if (UserManager.isLogin()) {
            presenter.refreshCoupons(true)
        } else {
            packageDialog.showIfHidden()
            mFlSuspensionPackage.visibility = View.INVISIBLE
        }
    }

    /**
     * The header is added before the adapter is attached, so the first layout already includes it
     * at position 0.
     */
    private fun setupCommonList() {
        mRvCommonList.layoutManager = LinearLayoutManager(hostActivity)
        mRvCommonList.setHasFixedSize(true)
        mainGoodsListAdapter.addHeaderView(mListHeader)
        mRvCommonList.adapter = mainGoodsListAdapter

        // The first load and every pull-to-refresh go through loadData, which asks for topics with
        // 0. Load-more asks with 1. appendTopics and finishLoading treat accept 0 as a fresh load
        // and any other value as an append.
        presenter.loadFirstPage()
        loadData()
        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener(OnRefreshListener {
            loadData()
        })
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener(OnLoadMoreListener {
            presenter.loadTopics(1)
        })

        mainGoodsListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // position 0 is the list header
                val topic = mainGoodsListAdapter.getItem(position - 1) as MainTopicBean?
                SpecialPerformanceActivity.start(
                    hostActivity!!, topic?.id.toString()
                )
                // common_id joins topic id and user id with an underscore. For example, topic 12
                // and user 345 give "12_345".
                EventTracker.trackEvent(
                    hostActivity!!, "click_topic_recommend2", mapOf(
                        "topic_id" to topic?.id.toString(),
                        "user_id" to UserManager.getUserId(),
                        "common_id" to "${(mainGoodsListAdapter.getItem(position - 1) as MainTopicBean?)?.id}_${UserManager.getUserId()}"
                    )
                )
            }
        })
        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds the signed sum of all dy, so scrolling up lowers it. For example, down 30 then
            // up 25 leaves 5, which is at most 10, so the go-top button hides again.
            var totalDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                if (totalDy <= 10) {
                    mTvGoTop.visibility = View.INVISIBLE
                } else {
                    mTvGoTop.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun setupMainActiveBanner() {
        // Pages turn every 3000 ms. onPause and onResume stop and restart the turning.
        mListHeader.findViewById<Banner>(R.id.mMvMainActive).setAutoTurningTime(3000)
            .setAdapter(mMainCeramicsAdapter)
        mMainCeramicsAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The click's position argument is not used. The item is taken from ceramicsList
                // at the banner's current page.
                val currentPager = mListHeader.findViewById<Banner>(R.id.mMvMainActive).currentPager
                EventTracker.trackEvent(
                    hostActivity!!, "click_common_porcelain", mapOf(
                        "user_id" to UserManager.getUserId(),
                        "url" to (ceramicsList?.get(currentPager)?.url ?: ""),
                        "common_id" to "${UserManager.getUserId()}_${ceramicsList?.get(currentPager)?.url}"
                    )
                )
                // A true result from UrlRouter.dispatchUrl opens the URL in a web page, prefixed
                // with the API_INDEX base URL. A null URL is routed as "".
                if (UrlRouter.dispatchUrl(hostActivity!!, ceramicsList?.get(currentPager)?.url ?: "")) {
                    WebWithTitleActivity.launch(hostActivity!!,
                        ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX) + ceramicsList?.get(currentPager)?.url
                    )
                }
            }
        })
    }

    private fun setupSpecialOffers() {
        // Five columns. The grid's width was set to the screen width in initHeaderViews.
        mRvSpecialOffer.layoutManager = GridLayoutManager(hostActivity, 5)
        mRvSpecialOffer.adapter = mSpecialOfferListAdapter
        mSpecialOfferListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Routed the same way as the banners, but using the tapped item's href. The
                // tracked "url" field actually carries catId.
                if (UrlRouter.dispatchUrl(hostActivity!!, mSpecialOfferListAdapter.getItem(position)?.href ?: "")) {
                    WebWithTitleActivity.launch(hostActivity!!,
                        ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX) + mSpecialOfferListAdapter.getItem(position)?.href
                    )
                }
                EventTracker.trackEvent(hostActivity!!, "click_other", mapOf(
                    "url" to (mSpecialOfferListAdapter.getItem(position)?.catId ?: ""),
                    "title" to (mSpecialOfferListAdapter.getItem(position)?.title ?: ""),
                    "common_id" to "${mSpecialOfferListAdapter.getItem(position)?.catId ?: ""}_${mSpecialOfferListAdapter.getItem(position)?.title ?: ""}_${UserManager.getUserId()}"
                ))
            }
        })
    }

    private fun setupBanner() {
        // Turns every 3000 ms and uses the header's indicator. Page margins are 20dp and 10dp, and
        // pages use a scale-in transform.
        mListHeader.findViewById<Banner>(R.id.mMbvBanner).setAutoTurningTime(3000)
            .setIndicator(
                mListHeader.findViewById<Indicator>(R.id.mMbvBannerIndicator), false
            )
            .setPageMargin(
                ImageSizeUtil.dp2px(20F), ImageSizeUtil.dp2px(10F)
            )
            .addPageTransformer(ScaleInTransformer())
            .setAdapter(mMainBannerAdapter)
        mMainBannerAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // As with the ceramics banner, the page index, not the click position, picks the
                // entry in bannerList. The same index is tracked as "sequence".
                val currentPager = mListHeader.findViewById<Banner>(R.id.mMbvBanner).currentPager
                if (UrlRouter.dispatchUrl(hostActivity!!, bannerList?.get(currentPager)?.url ?: "")) {
                    WebWithTitleActivity.launch(hostActivity!!,
                        ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX) + bannerList?.get(currentPager)?.url
                    )

                }
                EventTracker.trackEvent(hostActivity!!, "click_banner", mapOf(
                    "user_id" to UserManager.getUserId(),
                    "sequence" to "$currentPager"
                ))
            }
        })
    }

    /**
     * The list is kept for the click handler. A null or empty list hides the banner, and otherwise
     * the banner is shown and the adapter is refilled.
     */
    override fun setBanners(mainBannerBean: List<BannerBean>?) {
        mainBannerBean.run {
            bannerList = this
            if (bannerList.isNullOrEmpty()) {
                mListHeader.findViewById<Banner>(R.id.mMbvBanner).visibility = View.GONE
            } else {
                mListHeader.findViewById<Banner>(R.id.mMbvBanner).visibility = View.VISIBLE

                mMainBannerAdapter.setData(bannerList!!)
            }
        }
    }

    /**
     * The list is kept for click lookups. An empty list hides the banner, and a non-empty one
     * shows it and refills the adapter.
     */
    override fun setCeramics(mainCeramicsBean: List<MainCeramicsBean>) {
        mainCeramicsBean.run {
            ceramicsList = mainCeramicsBean
            if ((ceramicsList as ArrayList<MainCeramicsBean>).isEmpty()) {
                mListHeader.findViewById<Banner>(R.id.mMvMainActive).visibility = View.GONE
            } else {
                mListHeader.findViewById<Banner>(R.id.mMvMainActive).visibility = View.VISIBLE

                mMainCeramicsAdapter.setData(ceramicsList!!)
            }
        }
    }

    /**
     * resetState is called before the five loads. The topic request uses 0, so the matching
     * appendTopics replaces the list instead of appending.
     */
    private fun loadData() {
        presenter.resetState()
        presenter.loadSpecialOffers()
        presenter.loadTodayGoods()
        presenter.loadCoupons()
        presenter.loadCategories()
        presenter.loadTopics(0)
    }

    /**
     * The coupon list is replaced with data.list, or emptied when that is null. Status 1 and 2 are
     * handled separately, and every other status dismisses the package dialog and hides the
     * button.
     */
    override fun updateCoupons(data: NewOrderStatusCouponBean, oldClosePackage: Boolean) {
        mCouponBeanList.clear()
        mCouponBeanList.addAll(data.list ?: mutableListOf())
        when (data.status) {
            1 -> {
                // With oldClosePackage true, the stored close flag decides. With it false, the
                // package dialog is dismissed and the gift dialog is reset.
                if (oldClosePackage) {
                    updateRedPackageVisibility()
                } else {
                    packageDialog.dismissIfShowing()
                    handleSuspensionState(false)
                }
            }
            2 -> {
                handleSuspensionState(true)
            }
            else -> {
                packageDialog.dismissIfShowing()
                mFlSuspensionPackage.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Reads a boolean from preferences. When it is true, only the floating button shows. When it
     * is false, the package dialog opens and the button is hidden.
     */
    private fun updateRedPackageVisibility() {
        if (PreferenceHelper.getBoolean2(
                "GLOBAL_FLAG_FILE_NAME",
                "FLAG_CLOSE_RED_PACKAGE"
            )
        ) {
            mFlSuspensionPackage.visibility = View.VISIBLE
        } else {
            packageDialog.showIfHidden()
            mFlSuspensionPackage.visibility = View.INVISIBLE
        }
    }

    /**
     * When active, only the first coupon is checked. Its addDate is taken as seconds and
     * multiplied by 1000 for Date; for example, 1_700_000 becomes 1_700_000_000 ms. The button
     * shows when TimeUtils.daysUntil gives 1 or less. When inactive, the gift dialog is closed and
     * its data set to null.
     */
    private fun handleSuspensionState(active: Boolean) {
        if (active) {
            if (mCouponBeanList.isNotEmpty()) {
                val date = Date(mCouponBeanList[0].addDate * 1000)
                val untilHours = TimeUtils.daysUntil(date)
                if (untilHours <= 1) {
                    showSuspensionPackage()
                }
            }
        } else {
            mOrdersGiftDetailDialog.close()
            mOrdersGiftDetailDialog.updateData(null)
        }
    }

    /**
     * A tag of 1 makes the next tap on the button open the gift detail dialog instead of the
     * package dialog.
     */
    fun showSuspensionPackage() {
        mFlSuspensionPackage.visibility = View.VISIBLE
        mFlSuspensionPackage.setBackgroundResource(R.drawable.bg_suspension_get)
        mFlSuspensionPackage.tag = 1
    }

    override fun showNewCustomer(newCustomerBean: NewCustomerBean?) {
        // A null bean or an id of 0 hides the new-customer image. Otherwise its image is loaded
        // and shown.
        if (newCustomerBean != null && newCustomerBean.id != 0) {
            mListHeader.findViewById<ImageView>(R.id.mIvNewExclusive).visibility = View.VISIBLE
            ImageLoader.loadImage(
                hostActivity!!, newCustomerBean.imageUrl, mListHeader.findViewById<ImageView>(R.id.mIvNewExclusive)
            )
        } else {
            mListHeader.findViewById<ImageView>(R.id.mIvNewExclusive).visibility = View.GONE
        }
    }

    override fun showNewExclusive(data: NewExclusiveBean) {
        mListHeader.findViewById<TextView>(R.id.mTvLimitGoodsDesc).text = data.title ?: ""
        ImageLoader.loadImage(
            hostActivity!!,
            data.pic ?: "",
            mListHeader.findViewById<ImageView>(R.id.mIvLimitGoodsImg),
            true
        )

        // The promotion price is formatted through PriceTextHelper, with span bounds based on the
        // price string's length.
        mListHeader.findViewById<TextView>(R.id.mTvmTvSecondsBargainNum).run {
            text = PriceTextHelper.formatSpan(
                getString(R.string.price_num_3, data.promotionPrice),
                10,
                data.promotionPrice.length,
                data.promotionPrice.length + 1
            )
        }
        mListHeader.findViewById<TextView>(R.id.mTvSpecialPriceNum).run {
            text =
                getString(R.string.price_num_3, data.markeyPrice)
            // OR-ing keeps the paint's existing flags and adds strike-through for the market
            // price.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * SmartRefreshLayout ends load-more in its no-more-data state, which blocks further load-more
     * until that state is reset.
     */
    override fun stopRefreshing() {
        (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    override fun setSpecialOffers(specialOfferList: List<MainSpecailOfferBean>) {
        this.specialOfferList = specialOfferList
        mSpecialOfferListAdapter.setData(this.specialOfferList)
    }

    /**
     * accept 0 closes the pull-refresh header, and any other value closes the load-more footer.
     */
    override fun finishLoading(accept: Int) {
        run {
            if (accept == 0) {
                (mSrlFreshList as SmartRefreshLayout).finishRefresh()
            } else {
                (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
            }
        }
    }

    override fun appendTopics(data: ListPageBean<MainTopicBean>, accept: Int) {
        if (accept == 0) {
            this.topicList.clear()
        }
        this.topicList.addAll(data.data ?: mutableListOf())
        if (accept == 0) {
            mainGoodsListAdapter.notifyDataSetChanged()
        } else {
            // The start position adds 1 for the header at position 0. For example, 20 topics plus
            // 10 new gives a size of 30, so the start is 30 - 10 + 1 = 21 and the count is 10.
            mainGoodsListAdapter.notifyItemRangeInserted(
                topicList.size - (data.data?.size ?: 0) + 1, data.data?.size ?: 0
            )
        }
    }

    /**
     * Both sections fill at most two goods slots each. A slot with no matching good keeps whatever
     * it showed before.
     */
    override fun showTodayGoods(data: MainTodayHaveGoodsBean) {
        todayGoodsActive1 = data.active1
        mListHeader.findViewById<TextView>(R.id.mTvHaveToBuy).text = todayGoodsActive1?.title ?: ""
        mListHeader.findViewById<TextView>(R.id.mTvHaveToBuyDesc).text =
            todayGoodsActive1?.description ?: ""

        val goodsBeanList = todayGoodsActive1?.goods
        // The size checks guard get(0) and get(1). With a single good, only slot one is refreshed.
        if ((goodsBeanList?.size ?: 0) > 0) {
            val mainActiveGoodsBean = goodsBeanList?.get(0)
            ImageLoader.loadImage(
                hostActivity!!,
                mainActiveGoodsBean?.pic ?: "",
                mListHeader.findViewById<ImageView>(R.id.mIvHave2GoodsImgOne),
                true
            )
            mListHeader.findViewById<TextView>(R.id.mTvHaveRealPrice).run {
                text = getString(R.string.price_num_3, mainActiveGoodsBean?.price.toString())
            }
            mListHeader.findViewById<TextView>(R.id.mTvHaveOldPrice).run {
                text = getString(R.string.price_num_3, mainActiveGoodsBean?.markeyPrice.toString())
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        if ((goodsBeanList?.size ?: 0) > 1) {
            val mainActiveGoodsBean = goodsBeanList?.get(1)

            ImageLoader.loadImage(
                hostActivity!!,
                mainActiveGoodsBean?.pic ?: "",
                mListHeader.findViewById<ImageView>(R.id.mIvHave2GoodsImgTwo),
                true
            )

            mListHeader.findViewById<TextView>(R.id.mTvHave2RealPrice).run {
                text = getString(R.string.price_num_3, mainActiveGoodsBean?.price.toString())
            }
            mListHeader.findViewById<TextView>(R.id.mTvHave2OldPrice).run {
                text =
                    getString(R.string.price_num_3, mainActiveGoodsBean?.markeyPrice.toString())
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        todayGoodsActive2 = data.active2
        mListHeader.findViewById<TextView>(R.id.mTvNewToday).text = todayGoodsActive2?.title ?: ""
        mListHeader.findViewById<TextView>(R.id.mTvNewTodayDesc).text =
            todayGoodsActive2?.description ?: ""

        val goodsBeans = todayGoodsActive2?.goods
        // Same slot logic as the first section, applied to the second section's views.
        if ((goodsBeans?.size ?: 0) > 0) {
            val mainActiveGoodsBean = goodsBeans?.get(0)
            ImageLoader.loadImage(
                hostActivity!!,
                mainActiveGoodsBean?.pic ?: "",
                mListHeader.findViewById<ImageView>(R.id.mIvTodayGoodsImgOne),
                true
            )

            mListHeader.findViewById<TextView>(R.id.mTvTodayRealPrice).run {
                text = getString(R.string.price_num_3, mainActiveGoodsBean?.price.toString())
            }
            mListHeader.findViewById<TextView>(R.id.mTvTodayOldPrice).run {
                text = getString(R.string.price_num_3, mainActiveGoodsBean?.markeyPrice.toString())
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        if ((goodsBeans?.size ?: 0) > 1) {
            val mainActiveGoodsBean = goodsBeans?.get(1)
            ImageLoader.loadImage(
                hostActivity!!,
                mainActiveGoodsBean?.pic ?: "",
                mListHeader.findViewById<ImageView>(R.id.mIvTodayGoodsImgTwo),
                true
            )

            mListHeader.findViewById<TextView>(R.id.mTvTodayRealPriceTwo).run {
                text = getString(R.string.price_num_3, mainActiveGoodsBean?.price.toString())
            }
            mListHeader.findViewById<TextView>(R.id.mTvTodayOldPriceTwo).run {
                text = getString(R.string.price_num_3, mainActiveGoodsBean?.markeyPrice.toString())
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

    }

    override fun showPlaqueAd(
        data: PlaqueAdBean
    ) {
        // The type string is converted to Int. Types 2 and 3 both open a RedPackRainDialog, and
        // only 3 passes true. Type 1 opens PlaqueAdDialog, and any other type does nothing.
        when (data.type.toInt()) {
            2 -> {
                RedPackRainDialog(
                    hostActivity!!, data = data
                ).showIfNeeded()
            }
            3 -> {
                RedPackRainDialog(
                    hostActivity!!, true, data
                ).showIfNeeded()
            }
            1 -> {

                PlaqueAdDialog(hostActivity!!, data).showDialog()
            }
        }
    }

    /**
     * Dispatches on string keys from the event bus. Unknown keys are ignored.
     */
    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            "KEY_ACTION_LOGIN_SUCCESS" -> {
                // After login, the full data set is reloaded along with home and coupons, and the
                // coupon refresh passes false.
                loadData()
                presenter.loadHome()
                presenter.refreshCoupons(false)
            }
            "KEY_ACTION_GET_GIFT_SUCCESS" -> {
                mCouponBeanList.run {
                    clear()
                    val giftList = model.data
                    // checkNotNull throws IllegalStateException when the event carries no data.
                    // Otherwise the list is replaced and the button switches to its gift state
                    // with tag 1.
                    checkNotNull(giftList)
                    addAll(giftList as Collection<NewCouponBean>)
                    showSuspensionPackage()
                }
            }
            "KEY_ACTION_GO_2_NEW_YORKER" -> {
                NewYorkerActivity.start(hostActivity!!)
            }
            "KEY_ACTION_CLICK_ROB_PACKAGE" -> {
                // Same as status 1 without the old close flag: the package dialog is dismissed and
                // the gift dialog is cleared.
                packageDialog.dismissIfShowing()
                handleSuspensionState(false)
            }
            "KEY_ACTION_LOGIN_OUT_SUCCESS" -> {
                loadData()
                packageDialog.showIfHidden()
                // On logout, the button is fully hidden and its background and tag reset to 0.
                // Later taps then open the package dialog.
                mFlSuspensionPackage.visibility = View.GONE
                mFlSuspensionPackage.setBackgroundResource(R.drawable.package_red_dot)
                mFlSuspensionPackage.tag = 0
            }
        }
    }

    /**
     * Showing the fragment again reports the visit and, for a logged-in user, reloads home data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            reportComeIndex()
            if (UserManager.isLogin()) {
                presenter.loadHome()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Auto-turning stops while paused, and onResume starts it again.
        mListHeader.findViewById<Banner>(R.id.mMvMainActive).stopTurning()
        mListHeader.findViewById<Banner>(R.id.mMbvBanner).stopTurning()
    }

    override fun onResume() {
        super.onResume()
        mListHeader.findViewById<Banner>(R.id.mMvMainActive).startTurning()
        mListHeader.findViewById<Banner>(R.id.mMbvBanner).startTurning()
    }

    /**
     * The getter runs on each access. Inside MainActivity it returns that activity's shared
     * dialog. Otherwise it builds a new RedPacketDialog each time, so separate accesses do not
     * share one instance.
     */
    private val packageDialog: RedPacketDialog
        get() = if (hostActivity is MainActivity) {
            (hostActivity as MainActivity).newOrdersGiftDialog
        } else {
            RedPacketDialog(hostActivity!!, 1)
        }

    /**
     * Sent from initView and each time onHiddenChanged shows the fragment.
     */
    private fun reportComeIndex() {
        EventTracker.trackEvent(
            hostActivity!!, "come_index", mapOf(
                "user_id" to UserManager.getUserId()
            )
        )
    }

    fun setSearchWord(word: String?) {
        // mSvSearch?. skips the call when the view lookup yields null.
        mSvSearch?.setDefaultWord(word)
    }

    companion object {

        /**
         * Takes no arguments. All data is loaded after the view is created.
         */
        fun newInstance(): CouponListFragment {
            return CouponListFragment()
        }
    }

}
