/*
 * Shows a product list for one pair of category ids and opens a product detail screen when a row
 * is tapped. newInstance stores both ids in the argument bundle, and initView reads them back,
 * wires up the list and footer, and starts the first load. Results arrive in showDetail, which
 * replaces or extends the list the adapter shares. showCountdown and showLoading close the
 * footer's loading states.
 */
package unnamed

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.bean.NewExclusiveBean
import cn.elveno.app.bean.NewExclusiveDetailBean
import cn.elveno.app.ui.activity.GoodsDetailActivity
import cn.elveno.app.ui.activity.NewYorkerActivity
import kotlinx.android.synthetic.main.fragment_common_list_2.*

class NewExclusiveFragment : BaseFragment<ExclusiveDetailPresenter>(),
    ExclusiveDetailView {

    private var newCatId: Int = 0
    private var hasCadId: Int = 0

    private val mNewYorkerList by lazy { arrayListOf<NewExclusiveBean>() }
    // Built lazily on first use, so hostActivity must be non-null by then. The adapter shares
    // mNewYorkerList, so every change to that list needs a matching notify call.
    private val mNewYorkerListAdapter by lazy { NewExclusiveAdapter(hostActivity!!, mNewYorkerList) }

    override fun getLayoutId(): Int = R.layout.fragment_common_list_2
    override fun createPresenter(): ExclusiveDetailPresenter {
        return ExclusiveDetailPresenter(
            hostActivity,
            this
        )
    }

    override fun initView() {
        newCatId = arguments?.getInt("newCatId", 0) ?: 0
        hasCadId = arguments?.getInt("hasCadId", 0) ?: 0

        mRvCommonList?.apply{
        layoutManager = LinearLayoutManager(hostActivity!!)
        }
        mRvCommonList?.setHasFixedSize(true)
        mRvCommonList?.apply{adapter = mNewYorkerListAdapter
    }

        mTvGoTop.setOnClickListener{
           mRvCommonList?.smoothScrollToPosition(0)
        }

        mNewYorkerListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                GoodsDetailActivity.launcher.start(
                    hostActivity!!,
                    "new",
                    mNewYorkerListAdapter.getItem(position)?.id ?: 0
                )}
        })

        presenter.loadDetail(newCatId, hasCadId, 0)
        // With refresh disabled, a pull gesture never reaches the refresh listener below. Only
        // load-more at the bottom fetches again, with flag 1.
        mSrlFreshList.setEnableRefresh(false)
        mSrlFreshList.setOnRefreshListener(OnRefreshListener { presenter.loadDetail(newCatId, hasCadId, 0) })
        mSrlFreshList.setOnLoadMoreListener(OnLoadMoreListener { presenter.loadDetail(newCatId, hasCadId, 1) })

        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // The cast requires the host to be a NewYorkerActivity, and any other host makes
                // it throw. The back button slides in when scrolling stops and slides out while
                // the list moves.
                if (newState==RecyclerView.SCROLL_STATE_IDLE)
                {
                    (hostActivity as NewYorkerActivity).slideBackButton(true)
                }else {
                    (hostActivity as NewYorkerActivity).slideBackButton(false)
                }
            }
        })
    }

    // page 0 ends the refresh header and any other value ends the load-more footer.
    override fun showCountdown(page: Int) {
        if (page == 0) {
            mSrlFreshList.finishRefresh()
        } else {
            mSrlFreshList.finishLoadMore()
        }
    }

    override fun showLoading() {
        // Marks the footer as having no more data, so further load-more pulls stop.
        mSrlFreshList.finishLoadMoreWithNoMoreData()
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.type) {
            "KEY_ACTION_LOGIN_SUCCESS" -> mSrlFreshList.closeHeaderOrFooter()
        }
    }

    override fun showDetail(data: NewExclusiveDetailBean, page: Int) {
        if(page==0){
            mNewYorkerList.clear()
        }
        // The old size is taken before appending so that only the new rows are announced. For
        // example, 10 existing rows plus 5 received gives notifyItemRangeInserted(10, 5).
        val start = mNewYorkerList.size
        mNewYorkerList.addAll(data.newGoodsList?.data ?: arrayListOf())
        if (page == 0) {
            mNewYorkerListAdapter.notifyDataSetChanged()
        } else {
            mNewYorkerListAdapter.notifyItemRangeInserted(start, mNewYorkerList.size - start)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        fun newInstance( newCatId: Int, hasCadId: Int): NewExclusiveFragment {
            val f = NewExclusiveFragment()
            val args = Bundle()
            args.putInt("newCatId", newCatId)
            args.putInt("hasCadId", hasCadId)
            f.arguments = args
            return f
        }

    }
}
