/*
 * Shows the shipment tracking for one order in a header view, with a two-column grid of
 * recommended goods below it. The order id and type come from the intent extras written by
 * start(). loadLogistics asks the presenter for the tracking data and for recommendation page 0,
 * both on first load and on pull-to-refresh. Load-more asks for page 1. The presenter answers
 * through the view callbacks. showLogistics fills the header, showRecommendList replaces or
 * extends the shared goods list, and showError or hideLoading end the refresh widget's current
 * state. All header lookups go through the one lazily inflated header view.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.LogisticsInfoBean
import cn.elveno.app.bean.RecommendedBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import unnamed.EventTracker
import unnamed.ImageLoader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import unnamed.LogisticsAdapter
import unnamed.LogisticsPresenter
import unnamed.RecommendView
import unnamed.RecommendAdapter as RecommendedListAdapter
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import unnamed.SystemUtils
import unnamed.ToastUtils2
import unnamed.UserManager

/**
 * 物流详情
 */
class LogisticsActivity : BaseActivity<LogisticsPresenter>(), RecommendView {
    /**
     * Inflated once without a parent and added to the adapter as its header. Every later
     * findViewById for header widgets must go through this view rather than the activity.
     */
    private val mListLogisticsHeader: View by lazy { View.inflate(this, R.layout.layout_head_view_recommended, null) }
    private var orderId: String? = null
    private var orderType = 0
    /**
     * The adapter holds this same list instance, so showRecommendList changes it in place and then
     * only notifies the adapter.
     */
    private val mRecommendGoodsDataList by lazy { ArrayList<RecommendedBean>() }
    private val mRecommendedListAdapter: RecommendedListAdapter by lazy { RecommendedListAdapter(this, mRecommendGoodsDataList) }

    companion object LogisticsLauncher {
        fun start(activity: Activity, orderId: String, orderType: Int) {
            val intent = Intent(activity, LogisticsActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("type", orderType)
            activity.startActivity(intent)
        }
    }

    override fun onBackClick() {
        finish()
    }

    override fun createPresenter(): LogisticsPresenter {
        return LogisticsPresenter(this, this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initTitleBar(getString(R.string.logistics_detail))
        // Keys must match those written by start(); a missing type falls back to 0.
        orderId = intent.getStringExtra("orderId")
        orderType = intent.getIntExtra("type", 0)
        // Two columns laid out vertically; the header sits above them.
        findViewById<RecyclerView>(R.id.mRvCommonList).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // This gives the header's inner tracking list its layout manager before showLogistics
        // assigns its adapter.
        bindHeaderActions()
        findViewById<RecyclerView>(R.id.mRvCommonList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mRvCommonList).adapter = mRecommendedListAdapter
        mRecommendedListAdapter.addHeaderView(mListLogisticsHeader)
        loadLogistics()
        // A refresh reloads both the tracking data and recommendation page 0, which replaces the
        // whole goods list.
        findViewById<SmartRefreshLayout>(R.id.mSRFreshList).setOnRefreshListener(OnRefreshListener { loadLogistics() })
        // Load-more passes 1, "the next page"; LogisticsPresenter's pageNum holds which page that is.
        findViewById<SmartRefreshLayout>(R.id.mSRFreshList).setOnLoadMoreListener(OnLoadMoreListener { presenter.getRecommendList(1) })
        EventTracker.trackEvent(
            this, "from_page",
            mapOf(
                "page" to LogisticsActivity::class.java.simpleName,
                "user_id" to UserManager.getUserId(),
                "date" to System.currentTimeMillis() / 1000
            )
        )
        findViewById<TextView>(R.id.mTvGoTop).setOnClickListener {
            findViewById<RecyclerView>(R.id.mRvCommonList).smoothScrollToPosition(0)
        }
        findViewById<RecyclerView>(R.id.mRvCommonList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Accumulates signed scroll deltas from the start of the list. Scrolling down 30
                // px gives 30 and shows the button; scrolling back 25 px gives 5 and hides it
                // again.
                var totalDy = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalDy += dy
                    if (totalDy <= 10) {
                        findViewById<TextView>(R.id.mTvGoTop).visibility = View.INVISIBLE
                    } else {
                        findViewById<TextView>(R.id.mTvGoTop).visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * 头部按钮事件初始化
     */
    private fun bindHeaderActions() {
        val recyclerView = mListLogisticsHeader.findViewById<RecyclerView>(R.id.mRvLogistics)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The text copied is the trimmed, displayed value of mTvLogisticsNum, which is the
        // formatted logistics_num string, not the raw tracking number alone.
        mListLogisticsHeader.findViewById<TextView>(R.id.mTvCopyNum).setOnClickListener {
            SystemUtils.copyToClipboard(
                this,
                mListLogisticsHeader.findViewById<TextView>(R.id.mTvLogisticsNum).text.toString().trim()
            )
            ToastUtils2.showShortToast(this, getString(R.string.copy_success))
        }
    }

    /**
     * 首次进入和下啦刷新
     */
    private fun loadLogistics() {
        // A missing order id is sent as an empty string.
        presenter.getLogistics(orderId ?: "", orderType)
        presenter.getRecommendList(0)
    }

    /** ************************************************  Presenter回调  ****************************************************************/

    override fun showLogistics(data: LogisticsInfoBean) {
        //加载图标
        ImageLoader.loadImage(
            this,
            data.expressInfo?.pic ?: "",
            mListLogisticsHeader.findViewById(R.id.mIbLogisticLogo),
            true
        )
        // A missing expressInfo leaves the name empty. The formatted number below receives null
        // arguments in that case.
        mListLogisticsHeader.findViewById<TextView>(R.id.mTvLogisticsName).text = data.expressInfo?.expressTitle ?: ""
        mListLogisticsHeader.findViewById<TextView>(R.id.mTvLogisticsNum).text =
            getString(R.string.logistics_num, data.expressInfo?.expressTitle, data.expressInfo?.expressSn)
        // Each call replaces the inner list's adapter with a new one built from expressData.
        mListLogisticsHeader.findViewById<RecyclerView>(R.id.mRvLogistics).adapter = LogisticsAdapter(this, data.expressData)
    }

    override fun showRecommendList(data: ListPageBean<RecommendedBean>, page: Int) {
        // Page 0 replaces the list and any other page appends to it. For example, 10 items on page
        // 0 followed by 10 on a load-more gives 20 items.
        if (page == 0) {
            mRecommendGoodsDataList.clear()
        }
        // A null page body adds nothing but still triggers the notify below.
        mRecommendGoodsDataList.addAll(data.data ?: arrayListOf())
        // The "may like" image is shown as soon as the list has any item, and nothing here hides
        // it again.
        if (!mRecommendGoodsDataList.isEmpty()) {
            mListLogisticsHeader.findViewById<ImageView>(R.id.mTvMayLike).visibility = View.VISIBLE
        }

        if (page == 0) {
            mRecommendedListAdapter.notifyDataSetChanged()
        } else {
            mRecommendedListAdapter.notifyDataSetChanged()
            // An extra from_page2 event is logged only for pages after the first.
            EventTracker.trackEvent(
                this, "from_page2",
                mapOf(
                    "page" to LogisticsActivity::class.java.simpleName,
                    "user_id" to UserManager.getUserId(),
                    "date" to System.currentTimeMillis() / 1000
                )
            )
        }
    }

    /**
     * The page number decides which spinner to stop: the pull-to-refresh spinner for page 0, the
     * load-more spinner otherwise.
     */
    override fun showError(page: Int) {
        if (page == 0) {
            findViewById<SmartRefreshLayout>(R.id.mSRFreshList).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.mSRFreshList).finishLoadMore()
        }
    }

    /**
     * 隐藏加载影藏
     */
    override fun hideLoading() {
        // Ends load-more and marks the list as having no more data, so SmartRefreshLayout stops
        // offering further loads.
        findViewById<SmartRefreshLayout>(R.id.mSRFreshList).finishLoadMoreWithNoMoreData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_logistics
    }

}
