/*
 * Shows the paged comments for one goods id, with an index also passed to the presenter and the
 * adapter. Both values come from the fragment's arguments. requestComments sends type 0 for the
 * first load and for pull-to-refresh, and type 1 for load-more. The presenter's callbacks rebuild
 * or extend the list, stop the refresh indicators, or mark that no more pages exist. Each
 * delivered batch also posts its size on the event bus.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.elveno.app.R
import cn.elveno.app.bean.CommentBean
import cn.elveno.app.widget.loading.LoadingProgress
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.include_common_list_empty.*

class CommentListFragment : BaseFragment<CommentListPresenter>(),
    CommentView {

    private val loadingDialog by lazy { LoadingProgress(mContext) }

    private var goodsId: Int = 0
    private var index: Int = 0

    private val commentList: List<CommentBean> by lazy { arrayListOf<CommentBean>() }
    // Lazy, so the adapter is built when initView first assigns it, after index has been read.
    // Touching commentAdapter before that would hand the adapter index 0.
    private val commentAdapter by lazy { CommentListAdapter(mContext!!, commentList, index) }

    override fun getLayoutId(): Int
        = R.layout.include_common_list_empty

    override fun initView() {
        // Keys match those written by newInstance; missing arguments give 0 for both values.
        goodsId = arguments?.getInt("goodsId") ?: 0
        index = arguments?.getInt("index") ?: 0

        mRvCommonList.layoutManager = LinearLayoutManager(mContext)
        mRvCommonList.setHasFixedSize(true)
        mRvCommonList.adapter = commentAdapter
        mRvCommonList.setEmptyView(mEmptyView)
        requestComments(0)

        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener {
            requestComments(0)
        }
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener {
            requestComments(1)
        }
    }

    private fun requestComments(type: Int) {
        mPresenter.loadComments(index, goodsId, type)
    }

    override fun createPresenter() = CommentListPresenter(mContext, this)
    override fun showComments(data: List<CommentBean>, type: Int) {
        if (type == 0) {
            (commentList as ArrayList<CommentBean>).clear()
        }
        (commentList as ArrayList<CommentBean>).addAll(data)
        // A refresh redraws the whole list, while load-more only announces the new rows.
        if (type == 0) {
            commentAdapter.notifyDataSetChanged()
        } else {
            // The new rows start at the old size: with 10 comments shown and a batch of 5, the
            // size becomes 15 and rows 10 to 14 are announced as inserted.
            commentAdapter.notifyItemRangeInserted(commentList.size - data.size, data.size)
        }
        // Posted for every batch, including empty ones, with the count of that batch rather than
        // the list total.
        EventBusUtils.post(MessageEvent("KEY_ACTION_COMMENT_PRISE_DATA", data.size))
    }

    override fun showError(type: Int) {
        if (type == 0) (mSrlFreshList as SmartRefreshLayout).finishRefresh() else (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
    }

    // Ends load-more in the no-more-data state, so the layout stops offering further pages.
    override fun hideLoading() {
        (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    companion object Factory {
        fun newInstance(goodsId: Int, index: Int): CommentListFragment {
            val fragment = CommentListFragment()
            val bundle = Bundle()
            bundle.putInt("goodsId", goodsId)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
