/*
 * Shows a paged list of limited-time goods under a header with a countdown, with pull-to-refresh,
 * load-more, an optional pinned item at the top and a go-to-top button. initView reads the
 * arguments, wires the RecyclerView, adapter and header, and asks the presenter for the first page
 * with load type 0. The LimitSecondView callbacks report results back: onDataLoaded rebuilds or
 * extends childList, finishLoading stops the matching refresh animation, and setNoMoreData ends
 * paging. The adapter and onDataLoaded share the same childList instance, so changes only appear
 * after a notify call. Each load restarts the header countdown, and onDestroy cancels it.
 */
package unnamed

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.bean.LimitSecondChildBean
import cn.elveno.app.bean.LimitSecondKillBean
import cn.elveno.app.ui.activity.GoodsDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_limit_second.*

class LimitSecondFragment : BaseFragment<LimitSecondKillPresenter>(), LimitSecondView {

    companion object {
        /**
         * Both values go into the arguments under the keys that initView reads back; the bean is
         * keyed by its class's simple name and may be null.
         */
        fun newInstance(limitId: Int, bean: LimitSecondChildBean? = null): LimitSecondFragment {
            val fragment = LimitSecondFragment()
            val args = Bundle()
            args.putInt("limitId", limitId)
            args.putSerializable(LimitSecondChildBean::class.java.simpleName, bean)
            fragment.arguments = args
            return fragment
        }
    }

    private var childBean: LimitSecondChildBean? = null
    private var limitId: Int = 0
    private var countDown: CountDownTimer? = null
    // Lazy, so limitId is captured on first access; that happens in initView after limitId is read
    // from the arguments. The adapter holds childList itself, not a copy.
    private val adapter by lazy { LimitSecondAdapter2(hostActivity!!, childList, limitId) }
    private val headerView by lazy { View.inflate(hostActivity, R.layout.limit_second_list_header, null) }
    private val childList by lazy { ArrayList<LimitSecondChildBean>() }

    override fun initView() {
        // With no arguments, limitId stays 0, which also selects the "ongoing" header text below.
        limitId = arguments?.getInt("limitId") ?: 0

        // let passes a null result straight through and the nullable cast accepts it, so a missing
        // bean leaves childBean null.
        childBean = arguments?.getSerializable(LimitSecondChildBean::class.java.simpleName).let {
            BundleValidator.validate(it)
            it as LimitSecondChildBean?
        }
        //初始化数据
        mRvCommonList.layoutManager = LinearLayoutManager(hostActivity)
        mRvCommonList.setHasFixedSize(true)
        mRvCommonList.adapter = adapter
        // The header takes adapter position 0, so every list item sits one position after its
        // index in childList.
        adapter.addHeaderView(headerView)
        val startTime = headerView.findViewById<TextView>(R.id.mTvStartTime)
        ImageSizeUtil.setSize(startTime, ImageSizeUtil.getSize())
        ImageSizeUtil.setSize(headerView.findViewById<LinearLayout>(R.id.mLlLength), ImageSizeUtil.getSize())

        // A limitId of 0 shows limit_ing; any other value shows limit_next.
        headerView.findViewById<TextView>(R.id.mTvOverLength).text = if (limitId == 0) getString(R.string.limit_ing) else getString(R.string.limit_next)

        // load type 0 reloads the list, 1 loads the next page
        presenter.loadLimitGoods(limitId, 0)

        //下拉刷新
        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener { presenter.loadLimitGoods(limitId, 0) }
        //加载更多
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener { presenter.loadLimitGoods(limitId, 1) }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Subtracts one for the header row; a null item opens the detail page with id 0.
                GoodsDetailActivity.start(hostActivity!!, "limit",
                        adapter.getItem(position - 1)?.id ?: 0)
            }
        })
        mTvGoTop.setOnClickListener { mRvCommonList.smoothScrollToPosition(0) }
        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Net vertical scroll since the listener was added; reloading the data does not reset
            // it.
            private var totalDy = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                // The button appears only after more than 10 px of net downward scroll. For
                // example, scrolling down 30 and back up 25 leaves 5, so it hides again.
                if (totalDy <= 10) {
                    mTvGoTop.visibility = View.INVISIBLE
                } else {
                    mTvGoTop.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they no longer write into headerView after the fragment is gone.
        countDown?.cancel()
    }

    override fun onDataLoaded(data: LimitSecondKillBean, loadType: Int) {
        if (loadType == 0) {
            // A reload starts from an empty list and puts the pinned bean, if any, back at index
            // 0.
            childList.clear()
            childBean?.let { childList.add(0, childBean!!) }
        }
        val limitList = data?.limitGoodsList?.data
        // Taken before appending, so the inserted range can be worked out below.
        val oldSize = childList.size

        limitList?.let {
            childBean?.let { child ->
                mainLoop@ for (item in it) {
                    if (item.id == child.id) {
                        it.remove(item)
                        break@mainLoop
                    }
                }
            }
            childList.addAll(it)
        }

        if (loadType == 0) {
            adapter.notifyDataSetChanged()
        } else {
            // The +1 skips the header. With oldSize 10 and 8 new items, positions 11 to 18 are
            // reported as inserted.
            adapter.notifyItemRangeInserted(oldSize + 1, childList.size - oldSize)
        }

        // Only one timer may update the header, so the previous one is cancelled before a new one
        // starts.
        countDown?.cancel()
        // Restarted on every load, including load-more pages, so the countdown always follows the
        // latest nextTime, multiplied by 1000 before it is passed on.
        countDown = CountDownUtils.startCountDown(data.nextTime * 1000, object : CountDownCallback {
            override fun onTick(day: Int, hours: Int, minutes: Int, seconds: Int) {
                // Pads to two digits: 7 shows as "07" and 12 as "12". The day value is not shown.
                headerView.findViewById<TextView>(R.id.mTvTimeHour).text = if (hours < 10) "0$hours" else "$hours"
                headerView.findViewById<TextView>(R.id.mTvTimeMinute).text = if (minutes < 10) "0$minutes" else "$minutes"
                headerView.findViewById<TextView>(R.id.mTvTimeSecond).text = if (seconds < 10) "0$seconds" else "$seconds"
            }
        })
    }

    override fun createPresenter() = LimitSecondKillPresenter(hostActivity, this)

    // Load type 0 ends the pull-to-refresh animation; any other type ends load-more.
    override fun finishLoading(loadType: Int) {
        if (loadType == 0) {
            (mSrlFreshList as SmartRefreshLayout).finishRefresh()
        } else {
            (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
        }
    }

    // Ends the load-more and tells the refresh layout that no more pages follow.
    override fun setNoMoreData() {
        (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    override fun getLayoutId() = R.layout.fragment_limit_second
}
