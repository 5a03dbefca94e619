/*
 * Shows a paged list of topics for one goodId, loaded through TopicListPresenter inside a
 * SmartRefresh layout. pageType 0 means a first page or a refresh, and 1 means the next page. The
 * same value flows from the listener calls through the presenter back into appendData and
 * finishLoading, and stopLoading marks the end of the data. Analytics events are sent when the
 * page opens and on each item click. A go-to-top button appears once the list has scrolled down
 * more than 10 pixels.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.MainTopicBean
import kotlinx.android.synthetic.main.activity_main_active_list.*
import unnamed.EventTracker
import unnamed.GoodsListView
import unnamed.MainTopicAdapter
import unnamed.OnItemClickListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import unnamed.TopicListPresenter
import unnamed.UserManager

class GoodsListActivity : BaseActivity<TopicListPresenter>(), GoodsListView {
    private lateinit var title: String
    private lateinit var goodId: String
    /**
     * The adapter shares this same list, so every change here must be followed by an adapter
     * notify call.
     */
    private val goodsDataList by lazy { ArrayList<MainTopicBean>() }
    private val goodsListAdapter by lazy { MainTopicAdapter(this, goodsDataList) }

    override fun onBackClick() {
        finish()
    }

    /**
     * Page 0 replaces the whole list, and any other pageType appends to it. For example, with 20
     * items held, a page of 10 inserts the range (20, 10).
     */
    override fun appendData(data: ListPageBean<MainTopicBean>, pageType: Int) {
        if (pageType == 0) {
            goodsDataList.clear()
        }
        val insertStart = goodsDataList.size
        // A null page is treated as empty, so an append with no data notifies an inserted range of
        // size 0.
        goodsDataList.addAll(data.data ?: ArrayList<MainTopicBean>())
        if (pageType == 0) {
            goodsListAdapter.notifyDataSetChanged()
        } else {
            goodsListAdapter.notifyItemRangeInserted(insertStart, goodsDataList.size - insertStart)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become "", so the lateinit fields are always set before they are used.
        title = intent.getStringExtra("title") ?: ""
        goodId = intent.getStringExtra("goodId") ?: ""
        initTitleBar(title)
        mRvCommonList.layoutManager = LinearLayoutManager(this)
        mRvCommonList.setHasFixedSize(true)
        mRvCommonList.adapter = goodsListAdapter
        // The first load uses pageType 0, the same as pull-to-refresh.
        presenter.loadTopics(goodId, 0)
        mSRFreshList.setOnRefreshListener(OnRefreshListener { presenter.loadTopics(goodId, 0) })
        mSRFreshList.setOnLoadMoreListener(OnLoadMoreListener { presenter.loadTopics(goodId, 1) })

        mTvGoTop.setOnClickListener {
            mRvCommonList.smoothScrollToPosition(0)
        }

        goodsListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The id is put into a string, so a null item or id gives the text "null".
                SpecialPerformanceActivity.start(this@GoodsListActivity, "${goodsListAdapter.getItem(position)?.id}")
                EventTracker.trackEvent(this@GoodsListActivity, "click_topic_v1", mapOf(
                        "topic_id" to (goodsListAdapter.getItem(position)?.id ?: 0),
                        "sequence" to position,
                        "common_id" to "${goodsListAdapter.getItem(position)?.id}_${position}_${UserManager.getUserId()}"))
            }

        })

        val user_id = UserManager.getUserId()
        EventTracker.trackEvent(this, "view_category_page2", mapOf(
                "cid" to goodId,
                "user_id" to user_id,
                "common_id" to "${goodId}_${UserManager.getUserId()}"))

        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Adds up dy since the listener was attached, which tracks the distance from the top;
            // scrolling up subtracts from it.
            private var totalDy = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                // For example, scrolling down 30 and then up 25 leaves 5, which hides the button.
                if (totalDy <= 10) {
                    mTvGoTop.visibility = View.INVISIBLE
                } else {
                    mTvGoTop.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun createPresenter(): TopicListPresenter {
        return TopicListPresenter(this, this);
    }

    override fun stopLoading() {
        // Tells the refresh layout there is no more data, which ends further load-more.
        mSRFreshList.finishLoadMoreWithNoMoreData()
    }

    override fun finishLoading(pageType: Int) {
        // The pageType picks which indicator to stop, so it must match the request that produced
        // it.
        if (pageType == 0) {
            mSRFreshList.finishRefresh()
        } else {
            mSRFreshList.finishLoadMore()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main_active_list
    }

    companion object {
        fun launch(activity: Activity, goodId: String, title: String) {
            val intent = Intent(activity, GoodsListActivity::class.java)
            intent.putExtra("goodId", goodId)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }
}
