/*
 * Shows the user's collected goods in a paged list with pull-to-refresh and load-more, where a tap
 * opens the goods detail and a long press asks before deleting. The presenter is asked for load
 * type 0 (refresh) or 1 (next page), and answers through onPageLoaded, onRefreshComplete,
 * showNoMoreData and onDeleteSuccess. mCollectGoodsList is handed to the adapter at creation, and
 * each change to it is followed by a matching notify call. A delete carries the list position
 * through the presenter and back to onDeleteSuccess. refreshList undoes what showNoMoreData sets
 * up: it removes the footer and turns load-more back on.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.MyCollectGoodsBean
import cn.elveno.app.widget.loading.LoadingProgress
import kotlinx.android.synthetic.main.activity_mine_collect_list.*
import unnamed.CollectGoodsAdapter
import unnamed.CollectGoodsPresenter
import unnamed.CollectGoodsView
import unnamed.DeleteDialog
import unnamed.ImageSizeUtil
import unnamed.MessageEvent
import unnamed.OnItemClickListener
import unnamed.RecyclerSpacing

class MyCollectListActivity : BaseActivity<CollectGoodsPresenter>(), CollectGoodsView {

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_collect_list
    }

    private val mLoadingProgress: LoadingProgress by lazy { LoadingProgress(this) }
    private val mDeleteConfirmDialog: DeleteDialog by lazy {
        DeleteDialog(this)
    }

    /**
     * The same list instance is given to the adapter below, so it is changed in place and never
     * reassigned.
     */
    private val mCollectGoodsList: MutableList<MyCollectGoodsBean> by lazy { mutableListOf<MyCollectGoodsBean>() }
    private val mMyCollectListAdapter: CollectGoodsAdapter by lazy { CollectGoodsAdapter(this, mCollectGoodsList) }
    private val mNoMoreFooter: View by lazy {
        (View.inflate(this, R.layout.activity_common_list_no_more, null) as View)
    }

    override fun onBackClick() {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar(getString(R.string.my_collect))
        // The footer is inflated once and reused, so its text and width are set here only once.
        mNoMoreFooter.findViewById<TextView>(R.id.mTvNoMore)?.let {
            it.text = getString(R.string.collect_no_more_tips)
        }
        ImageSizeUtil.setViewWidth(mNoMoreFooter.findViewById<TextView>(R.id.mTvNoMore), ImageSizeUtil.getScreenWidth())
        mRvCommonList.layoutManager = LinearLayoutManager(this)
        mRvCommonList.setHasFixedSize(true)
        mRvCommonList.setEmptyView(mEmptyView)
        mRvCommonList.adapter = mMyCollectListAdapter
        RecyclerSpacing.addSpacingEach(mRvCommonList, 0, 15, 0, 0, false)


        // The first page is requested before the listeners are attached, and it goes through the
        // same path as a pull-to-refresh.
        refreshList()
        mSRFreshList.setOnRefreshListener {
            refreshList()
        }

        // load type 1: append the next page
        mSRFreshList.setOnLoadMoreListener {
            presenter.loadCollectList(1)
        }
        mMyCollectListAdapter.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    GoodsDetailActivity.launcher.start(
                        this@MyCollectListActivity,
                        "collect",
                        mMyCollectListAdapter.getItem(position)?.id ?: 0
                    )
                }

                override fun onItemLongClick(position: Int): Boolean {
                    // The dialog is created once and shared, so each long press replaces its
                    // confirm listener with one bound to the newly pressed position.
                    mDeleteConfirmDialog.showDialog()
                    mDeleteConfirmDialog.setOnDeleteConfirmListener(object : DeleteDialog.OnDeleteConfirmListener {
                        override fun onConfirm() {
                            removeCollect(position)
                        }
                    })
                    // Returning true consumes the long press.
                    return true
                }

            }
        )

        mTvAddCollect.setOnClickListener {
            MainActivity.start(this, 1)
        }

        mTvGoTop.setOnClickListener {
            mRvCommonList.smoothScrollToPosition(0)
        }
        // show the back-to-top button once the list has scrolled more than 10px
        mRvCommonList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Holds the net vertical offset since the listener was added. For example,
                // scrolling 30 down and then 25 up leaves 5, which hides the button again.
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

            }
        )
    }

    /**
     * If the position has no item, the presenter receives id 0. The position is passed along so
     * that onDeleteSuccess can remove the same row.
     */
    private fun removeCollect(position: Int) {
        val bean = mMyCollectListAdapter.getItem(position)
        presenter.deleteCollect(bean?.id ?: 0, position)
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            "KEY_ACTION_DELETE_MY_COLLECT" -> {
                // The event value must be an Int list position, or the cast throws.
                removeCollect(model.value as Int)
            }
        }
    }

    override fun createPresenter(): CollectGoodsPresenter {
        return CollectGoodsPresenter(this, this)
    }

    override fun onPageLoaded(data: ListPageBean<MyCollectGoodsBean>, page: Int) {
        // Page 0 replaces the whole list. Any other page appends to it.
        if (page == 0) {
            mCollectGoodsList.clear()
        }
        // A null page body is treated as empty, so nothing is added.
        val added = data.data ?: mutableListOf()
        mCollectGoodsList.addAll(added)
        if (page == 0) {
            mMyCollectListAdapter.notifyDataSetChanged()
        } else {
            // For example, with 10 rows already shown and 5 new ones, size is 15 and this notifies
            // an insert at 10 with a count of 5.
            mMyCollectListAdapter.notifyItemRangeInserted(mCollectGoodsList.size - added.size, added.size)
        }
    }

    override fun onRefreshComplete(type: Int) {
        // Type 0 ends the refresh animation. Any other type ends the load-more animation.
        if (type == 0) {
            mSRFreshList.finishRefresh()
        } else {
            mSRFreshList.finishLoadMore()
        }
    }

    override fun showNoMoreData() {
        // After this, load-more stays off until refreshList turns it back on.
        mMyCollectListAdapter.addFooterView(mNoMoreFooter)
        mSRFreshList.setEnableLoadMore(false)
    }


    fun refreshList() {
        mMyCollectListAdapter.removeAllFooterView()
        mSRFreshList.setEnableLoadMore(true)
        presenter.loadCollectList(0)
    }

    override fun onDeleteSuccess(position: Int) {
        // This assumes the list has not shifted since the delete was requested, because the index
        // comes from that earlier request.
        mCollectGoodsList.removeAt(position)
        mMyCollectListAdapter.notifyItemRemoved(position)
    }


    /**
     * Because the companion is named launcher, callers can write either
     * MyCollectListActivity.start or MyCollectListActivity.launcher.start.
     */
    companion object launcher {
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(activity, MyCollectListActivity::class.java)
            )
        }
    }
}
