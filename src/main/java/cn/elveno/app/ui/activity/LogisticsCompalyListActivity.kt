/*
 * Shows a pull-to-refresh list of logistics companies that LogisticsCompanyPresenter loads page by
 * page. Tapping a company posts it on MessageBus under "KEY_ACTION_CHOOSE_COMPANY" and closes the
 * screen. The refresh layout calls presenter.loadPage with 0 or 1. The presenter answers through
 * onLoadComplete, showCompanies and onNoMoreData, passing back the same page value. The activity
 * and the adapter share mLogisticsList: the activity changes it and then notifies the adapter.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.LogisticsCompanyBean
import cn.elveno.app.ui.adapter.LogisticsCompanyListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_list_common_with_refreash_tab.*
import unnamed.LogisticsCompanyPresenter
import unnamed.LogisticsCompanyView
import unnamed.MessageBus
import unnamed.MessageEvent
import unnamed.OnItemClickListener

/**
 * 物流选择页
 */
class LogisticsCompalyListActivity : BaseActivity<LogisticsCompanyPresenter>(), LogisticsCompanyView {
    /**
     * The adapter is built on this same list instance, so every change to it must be followed by a
     * notify call on the adapter.
     */
    private val mLogisticsList: MutableList<LogisticsCompanyBean> by lazy { ArrayList<LogisticsCompanyBean>() }
    private val mLogisticsCompanyListAdapter: LogisticsCompanyListAdapter by lazy {
        LogisticsCompanyListAdapter(this, mLogisticsList)
    }

    override fun getLayoutId() = R.layout.activity_list_common_with_refreash_tab

    override fun createPresenter() = LogisticsCompanyPresenter(this, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar(getString(R.string.logistics_company))
        mRvCommonList.run {
            val lm = LinearLayoutManager(this@LogisticsCompalyListActivity)
            layoutManager = lm
            setHasFixedSize(true)
            adapter = this@LogisticsCompalyListActivity.mLogisticsCompanyListAdapter
        }
        (mSRFreshList as SmartRefreshLayout).let {
            it.autoRefresh()
            // Page 0 means reload from the start and 1 means the next page. The same value comes
            // back in onLoadComplete and showCompanies to choose between refresh and load-more
            // handling.
            it.setOnRefreshListener { presenter.loadPage(0) }
            it.setOnLoadMoreListener { presenter.loadPage(1) }
        }
        mLogisticsCompanyListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                MessageBus.sendEvent(
                    MessageEvent(
                        "KEY_ACTION_CHOOSE_COMPANY",
                        mLogisticsCompanyListAdapter.getItem(position)
                    )
                )
                // The choice goes back only through MessageBus, so the screen closes right after
                // the event is sent, with no activity result.
                finish()
            }
        })
    }

    override fun onBackClick() {
        finish()
    }

    /**
     * 完成刷新
     */
    override fun onLoadComplete(page: Int) {
        // Page 0 ends the pull-to-refresh animation; any other value ends the load-more footer.
        if (page == 0) {
            (mSRFreshList as SmartRefreshLayout).finishRefresh()
        } else {
            (mSRFreshList as SmartRefreshLayout).finishLoadMore()
        }
    }

    /**
     * 添加数据
     */
    override fun showCompanies(data: ListPageBean<LogisticsCompanyBean>, page: Int) {
        if (page == 0) mLogisticsList.clear()
        // Example: with 20 items held and a page-1 response of 10, start is 20, so positions 20 to
        // 29 are reported as inserted. A null data list adds nothing and reports zero inserted
        // items.
        val start = mLogisticsList.size
        mLogisticsList.addAll(data.data ?: ArrayList())
        if (page == 0) {
            mLogisticsCompanyListAdapter.notifyDataSetChanged()
        } else {
            mLogisticsCompanyListAdapter.notifyItemRangeInserted(start, mLogisticsList.size - start)
        }
    }

    /**
     * 设置为不可加载更多状态
     */
    override fun onNoMoreData() {
        (mSRFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    companion object LogisticsListLauncher {
        /**
         * No extras are passed, and the chosen company comes back through MessageBus rather than
         * through an activity result.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, LogisticsCompalyListActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
