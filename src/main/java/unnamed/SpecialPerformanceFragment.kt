/*
 * Shows the goods of one special session in a two-column grid and loads them page by page through
 * SpecialPerformancePresenter. initView reads the sort key and session id from the arguments,
 * wires the list and the pull-to-refresh/load-more listeners, then requests the first page. The
 * presenter reports back through showData, finishLoading and resetNoMoreData, using type 0 for a
 * refresh and 1 for a next page. specialList is the shared state: showData edits it and then
 * notifies the adapter built over it. A price-order event changes sortOrder and reloads, but only
 * while sorting by price.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.SpecialPerformanceListBean
import cn.elveno.app.ui.activity.GoodsDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.layout_common_list.*

/**
 * 专场
 */
class SpecialPerformanceFragment : BaseFragment<SpecialPerformancePresenter>(), RefreshView {

    private var sortType = "sequence"//sequence 序号 sales 销量,price 价格
    private var sortOrder = "asc"//排列方式 asc 升序,desc 降序
    private var specialId: String? = null // 专场ID
    private val specialList: ArrayList<SpecialPerformanceListBean> by lazy { arrayListOf<SpecialPerformanceListBean>() }
    // Lazy, so it is built on first use in initView, when mActivity is expected to be set.
    private val adapter by lazy { GoodsListAdapter2(mActivity!!, specialList, false) }

    override fun getLayoutId(): Int = R.layout.layout_common_list

    override fun initView() {
        val argIndex = arguments?.getInt("index")
        // A missing "index" argument gives null, which falls through to "sequence".
        sortType = when (argIndex) { // 0 销量 1 价格 其他 综合排序
            0 -> "sales"
            1 -> "price"
            else -> "sequence"
        }
        specialId = arguments?.getString("specialId")
        val layoutManager = GridLayoutManager(mActivity, 2)
        RecyclerSpacing.addSpacing(mRvCommonList, 10)
        mRvCommonList.layoutManager = layoutManager
        mRvCommonList.setHasFixedSize(true)
        mRvCommonList.adapter = adapter
        RecyclerSpacing.addSpacing(mRvCommonList, 1, true)
        // Requests the first page straight away, so the list fills without a pull.
        loadPage(0)
        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener {
            loadPage(0)
        }
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener {
            loadPage(1)
        }

        adapter.setOnItemClickListener(object : EmptyCallback {
            override fun onItemClick(position: Int) {
                GoodsDetailActivity.start(
                    mActivity!!,
                    "topic_$specialId",
                    adapter.getItem(position)?.id ?: 0,
                    specialId?.toInt() ?: 0
                )
            }
        })

        mTvGoTop.setOnClickListener {
            mRvCommonList.smoothScrollToPosition(0)
        }
        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Net vertical offset since this listener was added; scrolling up subtracts. For
            // example, 30 down then 25 up gives 5, which hides the button.
            private var totalDy: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy//累计滑动距离
                if (totalDy <= 10) {
                    //接近顶部，隐藏
                    mTvGoTop.visibility = View.INVISIBLE
                } else {
                    mTvGoTop.visibility = View.VISIBLE
                }
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
        CountDownUtils.cancelCountDown()
    }

    // type 0 reloads from the first page and 1 fetches the next one. A null specialId is sent as
    // "".
    fun loadPage(type: Int) {
        presenter.loadSpecialGoods(specialId ?: "", sortType, type, sortOrder)
    }

    override fun createPresenter(): SpecialPerformancePresenter = SpecialPerformancePresenter(mActivity, this)

    // Ends whichever indicator matches the request type that the presenter finished.
    override fun finishLoading(type: Int) {
        if (type == 0) {
            (mSrlFreshList as SmartRefreshLayout).finishRefresh()
        } else {
            (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
        }
    }

    override fun resetNoMoreData() {
       (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    // A refresh replaces the list, while a load-more appends and notifies only the new range. For
    // example, 20 existing rows plus a page of 10 gives notifyItemRangeInserted(20, 10). A null
    // page adds nothing, so the range count is 0.
    override fun showData(data: ListPageBean<SpecialPerformanceListBean>, type: Int) {
        if (type == 0) {
            specialList.clear()
        }
        val start = specialList.size
        specialList.addAll(data.data ?: arrayListOf())
        if (type == 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeInserted(start, specialList.size - start)
        }
    }

    companion object {
        /**
         * 新建实例
         * @param index 0 销量 1 价格 其他 综合排序
         */
        fun newInstance(index: Int, specialId: String): SpecialPerformanceFragment {
            // These keys must match the ones initView reads.
            val args = Bundle()
            args.putInt("index", index)
            args.putString("specialId", specialId)
            val fragment = SpecialPerformanceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 订阅回调
     */
    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            "KEY_ACTION_PRICE_ORDER_TYPE" -> {
                if (sortType == "price") {
                    // The event value must be a Boolean, where true means descending. The reload
                    // uses type 0, so the list is replaced rather than appended.
                    val isDesc = model.value as Boolean
                    sortOrder = if (isDesc) "desc" else "asc"
                    presenter.loadSpecialGoods(specialId ?: "", sortType, 0, sortOrder)
                }
            }
        }
    }

}
