/*
 * Home screen fragment that shows a RecyclerView of topic rows under one large inflated header
 * holding a banner, a special-offer grid, a new-customer image and limit-price and today-goods
 * panels, plus a floating gift-package view with several dialogs. initView wires the header, list,
 * click handlers, grid and banner, then asks the presenter for data. The presenter answers through
 * the HomeView2 show* callbacks, which fill header views and the shared lists the lazy adapters
 * were built over. Pull-to-refresh reloads every section, while load-more appends topics only.
 * EventBus messages for login, logout and gift events reload data and switch the floating package
 * between the states kept in its tag.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.base.AppApplication
import cn.elveno.app.bean.Active11DataBean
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
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.layout_main_list_haeder.view.*
import java.util.Date
import unnamed.MainSpecialOfferAdapter as SpecialOfferAdapter

class HomeFragment : BaseFragment<HomePresenter>(), HomeView2 {

    /**
     * Stays null until showCeramics runs; the banner click handler indexes into it with the
     * banner's current page.
     */
    private var ceramicsList: List<MainCeramicsBean>? = null

    /**
     * Built once on first access with whatever ceramicsList holds then, so later data must reach
     * it through setData; reassigning the field alone does not update the banner.
     */
    private val mMainCeramicsAdapter by lazy { CeramicsAdapter(mActivity!!, ceramicsList ?: ArrayList()) }

    /**
     * The adapter keeps this same list object, and showTopicList clears and refills it in place
     * before notifying, so topicList must never be reassigned.
     */
    private val mainGoodsListAdapter by lazy { MainTopicAdapter(mActivity!!, topicList) }

    /**
     * Fed by showTopicList's sibling showTodayGoods; the two panel click handlers read
     * specActiveId from these and pass "0" while they are still null.
     */
    private var todayGoods1: MainTodayGoodsBean? = null
    private var todayGoods2: MainTodayGoodsBean? = null

    /**
     * Reassigned in showSpecialOffers, which also pushes the new list to the adapter, because the
     * adapter captured only the initial empty list.
     */
    private var specialOfferList: List<MainSpecailOfferBean> = ArrayList()
    private val mSpecialOfferListAdapter by lazy { SpecialOfferAdapter(mActivity!!, specialOfferList) }

    private var topicList: MutableList<MainTopicBean> = ArrayList()

    /**
     * Coupon detail dialog, opened from the floating package when its tag is 1 and from
     * handleRobState(false).
     */
    private val mOrdersGiftDetailDialog by lazy { OrdersGiftDetailDialog(mActivity!!) }
    /**
     * Inflated without a parent and added as the topic adapter's header view, so it occupies
     * adapter position 0 and every topic row is shifted by one.
     */
    private val mListHeader by lazy {
        View.inflate(mActivity, R.layout.layout_main_list_haeder, null)
    }

    /**
     * Filled from the order-status response or the gift-success event; handleRobState reads the
     * first entry's addDate.
     */
    private val mCouponBeanList by lazy { ArrayList<NewCouponBean>() }

    /**
     * Inside MainActivity the activity's own dialog is reused, so listeners set here stay
     * attached; elsewhere each call constructs a new dialog, so state set through one call does
     * not carry to the next.
     */
    private fun getRobDialog(): RedPacketDialog {
        return if (mActivity is MainActivity) {
            (mActivity as MainActivity).getNewOrdersGiftDialog()
        } else {
            RedPacketDialog(mActivity!!, 1)
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_home

    override fun createPresenter(): HomePresenter =
        HomePresenter(mActivity, this)

    /**
     * bindHeaderViews and setupCommonList run first because they inflate mListHeader and attach it
     * to the list; setupCommonList also triggers the first full data load.
     */
    override fun initView() {
        bindHeaderViews()
        setupCommonList()
        bindClickListeners()
        setupSpecialOfferList()
        setupBanner()
        mTvGoTop.setOnClickListener {
            mRvCommonList.smoothScrollToPosition(0)
        }
        updateLoginState()
        trackPageShow()
        if (UserManager.isLogin()) {
            presenter.loadPlaqueAd()
        }
    }

    /**
     * A logged-in user gets an order-status request with isShowMain true, so status 1 goes through
     * updateSuspensionPackage; a logged-out user sees the rob dialog while the floating package is
     * hidden.
     */
    private fun updateLoginState() {
        if (UserManager.isLogin()) {
            presenter.loadOrderStatusCoupon(true)
        } else {
            getRobDialog().showIfHidden()
            mFlSuspensionPackage.visibility = View.INVISIBLE
        }
    }

    private fun bindHeaderViews() {

        // Inside run, the synthetic view properties resolve against the header view; the widths
        // are the screen width, some reduced by a dp margin.
        mListHeader.run {
            DisplayUtil.setWidth(mRvSpecialOffer, DisplayUtil.getScreenWidth())
            DisplayUtil.setWidth(mIvConference, DisplayUtil.getScreenWidth())
            DisplayUtil.setWidth(mRvSpecialOffer, DisplayUtil.getScreenWidth())
            DisplayUtil.setWidth(mIvNewExclusive, DisplayUtil.getScreenWidth() - DisplayUtil.dp(20f))
            DisplayUtil.setWidth(mClLimitSecond, DisplayUtil.getScreenWidth() - DisplayUtil.dp(5f))
            DisplayUtil.setWidth(mIvGoHome, DisplayUtil.getScreenWidth() - DisplayUtil.dp(20f))
            DisplayUtil.setWidth(mIvLine1Active, DisplayUtil.getScreenWidth() - DisplayUtil.dp(20f))
        }
        setupTypefaces()

        // Makes the search bar's outer background transparent while its content area uses the
        // rounded border drawable.
        mSvSearch.setSearchBg(
            ContextCompat.getColor(
                mActivity!!,
                com.qiyukf.unicorn.R.color.ysf_transparent
            )
        )

        mSvSearch.setSearchContentBg(R.drawable.shape_primary_round_border)

    }


    private fun bindClickListeners() {
        // Tag 1, set by showRobPackage, opens the detail dialog and passes the coupons only when
        // some exist; tag 0 or no tag opens the rob dialog. In every case the floating view hides,
        // and the dismiss listeners below bring it back.
        mFlSuspensionPackage.setOnClickListener {
            if (null != mFlSuspensionPackage.tag) {
                val tag = mFlSuspensionPackage.tag
                if (tag is Int && 1 == tag) {
                    mOrdersGiftDetailDialog.show()
                    if (mCouponBeanList.isNotEmpty()) {
                        mOrdersGiftDetailDialog.setData(mCouponBeanList)
                    }
                } else {
                    getRobDialog().showIfHidden()
                }
            } else {
                getRobDialog().showIfHidden()
            }
            mFlSuspensionPackage.visibility = View.INVISIBLE
        }

        // Attached to the dialog returned by this call, so it only fires for that instance.
        getRobDialog().setOnDismissListener {
            mFlSuspensionPackage.visibility = View.VISIBLE
        }

        mOrdersGiftDetailDialog.setOnDismissListener {
            mFlSuspensionPackage.visibility = View.VISIBLE
        }

        // Only hides the view; nothing is stored, so a later dialog dismissal shows it again.
        mIvMainClosePackage.setOnClickListener {
            mFlSuspensionPackage.visibility = View.INVISIBLE
        }

        mListHeader.mIvNewExclusive.setOnClickListener {
            NewYorkerActivity.start(mActivity!!)
            // Records the tap together with the current user id.
            EventTracker.trackEvent(
                mActivity!!,
                "click_new_package_know",
                mapOf(Pair("user_id", UserManager.getUserId()))
            )
        }

        mListHeader.mClLimitSecond.setOnClickListener {
            LimitSecondKillActivity.start(mActivity!!)
        }

        mListHeader.mClHave2Buy.setOnClickListener {
            // The first panel launches with 0 and active1's id, the second with 1 and active2's
            // id.
            MainActiveListActivity.launch(mActivity!!, 0, todayGoods1?.specActiveId ?: "0")
        }

        mListHeader.mClDayGoods.setOnClickListener {
            MainActiveListActivity.launch(mActivity!!, 1, todayGoods2?.specActiveId ?: "0")
        }
    }

    private fun setupBanner() {
        // Turns pages every 3000 ms; onPause and onResume stop and restart the turning.
        mListHeader.mMvMainActive.setAutoTurningTime(3000).adapter = mMainCeramicsAdapter
        mMainCeramicsAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position argument is ignored; the item is looked up by the banner's current
                // page, so that index must fall inside ceramicsList.
                val url = ceramicsList?.get(mListHeader.mMvMainActive.getCurrentPager())?.url ?: ""
                EventTracker.trackEvent(
                    mActivity!!, "click_common_porcelain", mapOf(
                        Pair("user_id", UserManager.getUserId()),
                        Pair(
                            "url",
                            url
                        ),
                        Pair(
                            "common_id",
                            "${UserManager.getUserId()}_${ceramicsList?.get(mListHeader.mMvMainActive.getCurrentPager())?.url}"
                        )
                    )
                )
                // When dispatchUrl returns true, the relative url is appended to the API base URL
                // and opened in the web activity; openUrl and the special-offer grid use the same
                // pattern.
                if (UrlRouter.dispatchUrl(mActivity!!, ceramicsList?.get(mListHeader.mMvMainActive.getCurrentPager())?.url ?: "")) {
                    WebWithTitleActivity.start(
                        mActivity!!, "${ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX)}${ceramicsList?.get(mListHeader.mMvMainActive.getCurrentPager())?.url}"
                    )
                }
            }
        })
    }

    /**
     * The cast assumes the presenter passes an ArrayList; an empty list hides the banner,
     * otherwise the adapter receives the data.
     */
    override fun showCeramics(mainCeramicsBean: List<MainCeramicsBean>) {
        ceramicsList = mainCeramicsBean
        if ((ceramicsList as ArrayList<MainCeramicsBean>).isEmpty()) {
            mListHeader.mMvMainActive.visibility = View.GONE
        } else {
            mListHeader.mMvMainActive.visibility = View.VISIBLE
            mMainCeramicsAdapter.setData(ceramicsList!!)
        }
    }

    /**
     * Tag 1 marks the gift-received state, which the floating view's click handler reads to open
     * the detail dialog instead of the rob dialog.
     */
    fun showRobPackage() {
        mFlSuspensionPackage.visibility = View.VISIBLE
        mFlSuspensionPackage.setBackgroundResource(R.mipmap.ic_new_user_gift_package)
        mFlSuspensionPackage.tag = 1
    }

    private fun setupSpecialOfferList() {
        // Five columns per row.
        mListHeader.mRvSpecialOffer?.layoutManager = GridLayoutManager(mActivity, 5)
        mListHeader.mRvSpecialOffer?.adapter = mSpecialOfferListAdapter
        mSpecialOfferListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (UrlRouter.dispatchUrl(mActivity!!, mSpecialOfferListAdapter.getItem(position)?.href ?: "")) {
                    WebWithTitleActivity.start(
                        mActivity!!, "${ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX)}${mSpecialOfferListAdapter.getItem(position)?.href}"
                    )
                }
                // The tracking event sends catId under the "url" key and combines catId, title and
                // user id into common_id.
                EventTracker.trackEvent(
                    mActivity!!, "click_other", mapOf(
                        Pair(
                            "url",
                            mSpecialOfferListAdapter.getItem(position)?.catId ?: ""
                        ),
                        Pair("title", mSpecialOfferListAdapter.getItem(position)?.title ?: ""),
                        Pair(
                            "common_id",
                            "${mSpecialOfferListAdapter.getItem(position)?.catId ?: ""}_${mSpecialOfferListAdapter.getItem(
                                position
                            )?.title ?: ""}_${UserManager.getUserId()}"
                        )
                    )
                )
            }
        })
    }

    /**
     * The header is added before the adapter is attached; refresh reloads every section, while
     * load-more asks only for topics with flag 1, meaning append.
     */
    fun setupCommonList() {
        mRvCommonList?.layoutManager = LinearLayoutManager(mActivity)
        mRvCommonList?.setHasFixedSize(true)
        mainGoodsListAdapter.addHeaderView(mListHeader)
        mRvCommonList?.adapter = mainGoodsListAdapter
        resetPresenterData()
        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener {
            resetPresenterData()
        }
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener {
            presenter.loadTopics(1)
        }
        mainGoodsListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Subtracts 1 because the header holds position 0; for example, tapping position 3
                // opens the topic at index 2.
                SpecialPerformanceActivity.start(mActivity!!, mainGoodsListAdapter.getItem(position - 1)?.id.toString())
                EventTracker.trackEvent(
                    mActivity!!, "click_topic_recommend2", mapOf(
                        Pair(
                            "topic_id",
                            mainGoodsListAdapter.getItem(position - 1)?.id.toString()
                        ),
                        Pair("user_id", UserManager.getUserId()),
                        Pair(
                            "common_id",
                            "${mainGoodsListAdapter.getItem(position - 1)?.id}_${UserManager.getUserId()}"
                        )
                    )
                )
            }
        })

        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Running sum of signed dy since the listener was added; scrolling 30 px down and then
            // 25 px up leaves 5, which is at most 10, so the go-top button hides.
            private var totalDy = 0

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

    /**
     * Each call loads the fonts from assets again; the file names must match the asset files
     * exactly.
     */
    fun setupTypefaces(){

        mListHeader.mTvLimitPrice.typeface = Typeface.createFromAsset(mActivity!!.assets, "181_ feichibiaotiti.ttf")
        mListHeader.mTvLimitPriceEn.typeface = Typeface.createFromAsset(mActivity!!.assets, "181_ feichibiaotiti.ttf")
        mListHeader.mTvmTvSecondsBargainNum.typeface = Typeface.createFromAsset(mActivity!!.assets, "supreme.TTF")
        mListHeader.mTvSpecialPriceNum.typeface = Typeface.createFromAsset(mActivity!!.assets, "supreme.TTF")

    }

    /**
     * An empty link does nothing; otherwise it is routed like the banner and grid urls.
     */
    fun openUrl(link: String) {
        if (link.isNotEmpty()) {
            if (UrlRouter.dispatchUrl(mActivity!!, link)) {
                WebWithTitleActivity.start(
                    mActivity!!,
                    ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX) + link
                )
            }
        }
    }

    /**
     * The parameter shadows the field, so this.specialOfferList is required to store the new list.
     */
    override fun showSpecialOffers(specialOfferList: List<MainSpecailOfferBean>) {
        this.specialOfferList = specialOfferList
        mSpecialOfferListAdapter.setData(this.specialOfferList)
    }

    /**
     * The safe call skips the update when the synthetic lookup finds no search view.
     */
    fun setSearchWord(word: String) {
        mSvSearch?.defaultWord = (word)
    }

    /**
     * Seven requests; topics with flag 0 means refresh, so showTopicList clears topicList before
     * adding the first page.
     */
    fun resetPresenterData() {
        presenter.loadActiveData()
        presenter.loadCeramics()
        presenter.loadSpecialOffer()
        presenter.loadNewCustomer()
        presenter.loadNewExclusive()
        presenter.loadTodayGoods()
        presenter.loadTopics(0)
    }

    /**
     * 0 ends the pull-to-refresh animation; any other value ends the load-more animation.
     */
    override fun finishRefresh(isRefresh: Int) {
        if (isRefresh == 0) {
            (mSrlFreshList as SmartRefreshLayout).finishRefresh()
        } else {
            (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
        }
    }

    /**
     * Marks the list as having no more data, so the footer stops offering further loads.
     */
    override fun finishLoadMore() {
        (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    /**
     * state is stored application-wide as the active count. A positive count fills the conference,
     * go-home, first venue and first game images and hides any that are missing; zero or less
     * posts an event instead.
     */
    override fun showActiveData(data: Active11DataBean) {
        val activeCount = data.state
        AppApplication.setActiveCount(activeCount)
        if (activeCount > 0) {
            if (null != data.activityHome) {
                ImageLoader.loadImage(mActivity!!, data.activityHome.pic, mListHeader.mIvConference)
                mListHeader.mIvConference.setOnClickListener { openUrl(data.activityHome.link) }
            }
            if (data.goHome != null && data.goHome.pic.isNotEmpty()) {
                mListHeader.mIvGoHome?.visibility = View.VISIBLE
                ImageLoader.loadImage(mActivity!!, data.goHome.pic, mListHeader.mIvGoHome)
                mListHeader.mIvGoHome.setOnClickListener { openUrl(data.goHome.link) }
            } else {
                mListHeader.mIvGoHome?.visibility = View.GONE
            }
            val activityBeans = data.goVenue
            if (activityBeans != null && activityBeans.isNotEmpty()) {
                mListHeader.mIvAveGoods1?.visibility = View.VISIBLE
                val activityBean = data.goVenue[0]
                ImageLoader.loadImage(mActivity!!, activityBean.pic, mListHeader.mIvAveGoods1)
                mListHeader.mIvAveGoods1.setOnClickListener { openUrl(activityBean.link) }
            } else {
                mListHeader.mIvAveGoods1?.visibility = View.GONE
            }
            val game = data.game
            if (game != null && game.isNotEmpty()) {
                mListHeader.mIvGame?.visibility = View.VISIBLE
                val activityBean = data.game[0]
                ImageLoader.loadImage(mActivity!!, activityBean.pic, mListHeader.mIvGame)
                mListHeader.mIvGame.setOnClickListener { openUrl(activityBean.link) }
            } else {
                mListHeader.mIvGame?.visibility = View.GONE
            }
        } else {
            EventBusHelper.post(MessageEvent("KEY_ACTION_ACTIVE_OVER_BACK_2_MAIN", null))
        }
    }

    /**
     * With 20 topics shown and a page of 10 appended, topicList grows to 30 and the insert starts
     * at 30 - 10 + 1 = 21 for 10 rows.
     */
    override fun showTopicList(data: ListPageBean<MainTopicBean>, isRefresh: Int) {
        if (isRefresh == 0) {
            topicList.clear()
        }
        val newTopics: List<MainTopicBean> = data.data ?: ArrayList()
        topicList.addAll(newTopics)
        if (isRefresh == 0) {
            mainGoodsListAdapter.notifyDataSetChanged()
        } else {
            // The header sits at position 0, so topic rows start one position later.
            mainGoodsListAdapter.notifyItemRangeInserted(topicList.size - newTopics.size + 1, newTopics.size)
        }
    }

    /**
     * addDate is multiplied by 1000 to turn seconds into Date milliseconds; the package appears
     * only when daysUntil returns 1 or less. With no coupons nothing happens, and false opens the
     * detail dialog with null data.
     */
    fun handleRobState(isShow: Boolean) {
        if (isShow) {
            if (mCouponBeanList.isNotEmpty()) {
                val couponBean = mCouponBeanList[0]
                val date = Date(couponBean.addDate * 1000)
                val diff = TimeUtils.daysUntil(date)
                if (diff <= 1) {
                    showRobPackage()
                }
            }
        } else {
            mOrdersGiftDetailDialog.show()
            mOrdersGiftDetailDialog.setData(null)
        }
    }

    fun trackPageShow() {
        EventTracker.trackEvent(mActivity!!, "come_index", mapOf(Pair("user_id", UserManager.getUserId())))
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            "KEY_ACTION_CLICK_ROB_PACKAGE" -> {
                getRobDialog().dismissIfShowing()
                handleRobState(false)
            }
            "KEY_ACTION_GET_GIFT_SUCCESS" -> {
                mCouponBeanList.clear()
                // The validation runs before the unchecked cast of the event payload to a coupon
                // collection.
                BundleValidator.validate(model.data)
                mCouponBeanList.addAll(model.data as Collection<NewCouponBean>)
                showRobPackage()
            }
            "KEY_ACTION_LOGIN_SUCCESS" -> {
                // Login reloads every section, the plaque ad and the order status with isShowMain
                // false, so status 1 dismisses the rob dialog and opens the detail dialog.
                resetPresenterData()
                presenter.loadPlaqueAd()
                presenter.loadOrderStatusCoupon(false)
            }
            "KEY_ACTION_LOGIN_OUT_SUCCESS" -> {
                // Logout returns the floating package to its default background and tag 0, so its
                // next click opens the rob dialog again.
                resetPresenterData()
                getRobDialog().showIfHidden()
                mFlSuspensionPackage.visibility = View.GONE
                mFlSuspensionPackage.setBackgroundResource(R.mipmap.ic_suspension_package)
                mFlSuspensionPackage.tag = 0
            }
            "KEY_ACTION_GO_2_NEW_YORKER" -> NewYorkerActivity.start(mActivity!!)
        }
    }

    override fun onPause() {
        super.onPause()
        mListHeader.mMvMainActive.stopTurning()
    }

    override fun onResume() {
        super.onResume()
        mListHeader.mMvMainActive.startTurning()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }

    /**
     * A null bean or an id of 0 hides the new-customer image.
     */
    override fun showNewCustomer(newCustomerBean: NewCustomerBean?) {
        if (newCustomerBean != null && newCustomerBean.id != 0) {
            mListHeader.mIvNewExclusive.visibility = View.VISIBLE
            ImageLoader.loadImage(mActivity!!, newCustomerBean.imageUrl, mListHeader.mIvNewExclusive)
        } else {
            mListHeader.mIvNewExclusive.visibility = View.GONE
        }
    }

    override fun showPlaqueAd(data: PlaqueAdBean) {
        val type = data.type
        // Types 2 and 3 both open a RedPackRainDialog and differ only in the boolean argument;
        // type 1 opens PlaqueAdDialog, and any other type shows nothing.
        if (type == 2) {
            RedPackRainDialog(mActivity!!, data = data).showIfNeeded()
        } else if (type == 3) {
            RedPackRainDialog(mActivity!!, true, data).showIfNeeded()
        } else if (type == 1) {
            PlaqueAdDialog(mActivity!!, data).showDialog()
        }
    }

    /**
     * The coupon list is replaced even when the status leads to neither dialog; a null list leaves
     * it empty.
     */
    override fun showOrderStatusCoupon(data: NewOrderStatusCouponBean, isShowMain: Boolean) {
        mCouponBeanList.clear()
        mCouponBeanList.addAll(data.list ?: ArrayList())
        when (data.status) {
            1 -> {
                if (isShowMain) {
                    updateSuspensionPackage()
                } else {
                    getRobDialog().dismissIfShowing()
                    handleRobState(false)
                }
            }
            2 -> handleRobState(true)
            else -> {
                getRobDialog().dismissIfShowing()
                mFlSuspensionPackage.visibility = View.INVISIBLE
            }
        }
    }

    fun updateSuspensionPackage() {
        // Reads a stored boolean flag: when true, only the floating view shows; otherwise the rob
        // dialog opens and the floating view waits for that dialog's dismissal.
        val bl = PreferenceHelper.getBoolean2("GLOBAL_FLAG_FILE_NAME", "FLAG_CLOSE_RED_PACKAGE")
        if (bl) {
            mFlSuspensionPackage.visibility = View.VISIBLE
        } else {
            getRobDialog().showIfHidden()
            mFlSuspensionPackage.visibility = View.INVISIBLE
        }
    }

    /**
     * Runs each time the fragment becomes visible again, re-logging the page view and requesting
     * the plaque ad for logged-in users.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            trackPageShow()
            if (UserManager.isLogin()) {
                presenter.loadPlaqueAd()
            }
        }
    }

    override fun showNewExclusive(data: NewExclusiveBean) {
        mListHeader.mTvLimitGoodsDesc.text = data.title ?: ""
        ImageLoader.loadImage(mActivity!!, data.pic ?: "", mListHeader.mIvLimitGoodsImg)
        // The span bounds passed to formatSpan come from the length of promotionPrice, so they
        // shift as the price string gets longer.
        mListHeader.mTvmTvSecondsBargainNum.text = PriceTextHelper.formatSpan(
            getString(R.string.price_symbol_num_3, data.promotionPrice),
            10,
            data.promotionPrice.length,
            data.promotionPrice.length + 1
        )
        mListHeader.mTvSpecialPriceNum.text = getString(R.string.price_symbol_num_3, data.markeyPrice)
        // The strike-through flag is OR'ed into the existing paint flags, so the other flags stay
        // set.
        mListHeader.mTvSpecialPriceNum.paint.flags = mListHeader.mTvSpecialPriceNum.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Each panel fills its first slot when its goods list has more than 0 entries and its second
     * slot when it has more than 1; slots that are not reached keep earlier contents.
     */
    override fun showTodayGoods(data: MainTodayHaveGoodsBean) {
        todayGoods1 = data.active1
        mListHeader.mTvHaveToBuy.text = todayGoods1?.title ?: ""
        mListHeader.mTvHaveToBuyDesc.text = todayGoods1?.description ?: ""
        val goods = todayGoods1?.goods
        // The elvis binds tighter than the comparison, so null goods count as size 0 and skip the
        // block.
        if (goods?.size ?: 0 > 0) {
            val goodsBean = goods?.get(0)
            ImageLoader.loadImage(mActivity!!, goodsBean?.pic ?: "", mListHeader.mIvHave2GoodsImgOne)
            mListHeader.mTvHaveRealPrice.text = getString(R.string.price_symbol_num_3, goodsBean?.price.toString())
            mListHeader.mTvHaveOldPrice.text = getString(R.string.price_symbol_num_3, goodsBean?.markeyPrice.toString())
            mListHeader.mTvHaveOldPrice.paint.flags = mListHeader.mTvHaveOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (goods?.size ?: 0 > 1) {
            val goodsBean = goods?.get(1)
            ImageLoader.loadImage(mActivity!!, goodsBean?.pic ?: "", mListHeader.mIvHave2GoodsImgTwo)
            mListHeader.mTvHave2RealPrice.text = getString(R.string.price_symbol_num_3, goodsBean?.price.toString())
            mListHeader.mTvHave2OldPrice.text = getString(R.string.price_symbol_num_3, goodsBean?.markeyPrice.toString())
            mListHeader.mTvHave2OldPrice.paint.flags = mListHeader.mTvHave2OldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        todayGoods2 = data.active2

        mListHeader.mTvNewToday.text = todayGoods2?.title ?: ""
        mListHeader.mTvNewTodayDesc.text = todayGoods2?.description ?: ""
        val goods2 = todayGoods2?.goods
        if (goods2?.size ?: 0 > 0) {
            val goodsBean = goods2?.get(0)
            ImageLoader.loadImage(mActivity!!, goodsBean?.pic ?: "", mListHeader.mIvTodayGoodsImgOne)
            mListHeader.mTvTodayRealPrice.text = getString(R.string.price_symbol_num_3, goodsBean?.price.toString())
            mListHeader.mTvTodayOldPrice.text = getString(R.string.price_symbol_num_3, goodsBean?.markeyPrice.toString())
            mListHeader.mTvTodayOldPrice.paint.flags = mListHeader.mTvTodayOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (goods2?.size ?: 0 > 1) {
            val goodsBean = goods2?.get(1)
            ImageLoader.loadImage(mActivity!!, goodsBean?.pic ?: "", mListHeader.mIvTodayGoodsImgTwo)
            mListHeader.mTvTodayRealPriceTwo.text = getString(R.string.price_symbol_num_3, goodsBean?.price.toString())
            mListHeader.mTvTodayOldPriceTwo.text = getString(R.string.price_symbol_num_3, goodsBean?.markeyPrice.toString())
            mListHeader.mTvTodayOldPriceTwo.paint.flags = mListHeader.mTvTodayOldPriceTwo.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

    }
}
