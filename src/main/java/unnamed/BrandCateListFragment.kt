/*
 * Shows a paged list of brand category children for the category id stored in the fragment's
 * arguments. The first load and pull-to-refresh ask the presenter for type 0, and load-more asks
 * for type 1. The presenter answers through showBrandCateChildren, finishLoad and showNoMoreData,
 * which update the shared list and stop the SmartRefreshLayout indicators. Item clicks go to a
 * child-list screen or a goods-detail screen, depending on the kind the adapter reports.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.elveno.app.R
import cn.elveno.app.bean.BrandCateChildBean
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.ui.activity.BrandChildListActivity
import cn.elveno.app.ui.activity.GoodsDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.include_common_list.*

class BrandCateListFragment : BaseFragment<BrandCateChildPresenter>(), BrandCateChildView {

    companion object Factory {
        /**
         * Puts the id under "cateId", the same key initView reads back, so both places must use
         * the same key.
         */
        fun newInstance(cateId: Int): BrandCateListFragment {
            val fragment = BrandCateListFragment()
            val bundle = Bundle()
            bundle.putInt("cateId", cateId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var cateId: Int = 0

    // Created as an ArrayList and handed to the adapter, so showBrandCateChildren's clear/addAll
    // change the very list the adapter shows.
    private var cateList: List<BrandCateChildBean> = ArrayList()
    // Lazy, so mContext is read only on first use in initView, and the !! throws if the fragment
    // has no context by then.
    private val cateAdapter by lazy { CateGoryListAdapter(mContext!!, cateList) }

    override fun getLayoutId(): Int
        = R.layout.include_common_list

    override fun initView() {

        // A fragment created without arguments falls back to category 0.
        cateId = arguments?.getInt("cateId") ?: 0

        mRvCommonList.layoutManager = LinearLayoutManager(mContext)
        mRvCommonList.setHasFixedSize(true)
        mRvCommonList.adapter = cateAdapter
        RecyclerSpacing.addSpacingEach(mRvCommonList, 0, 0, 0, 10, false)
        // Type 0 loads the first page (refresh) and type 1 the next page (load more);
        // showBrandCateChildren and finishLoad get the same type back.
        mPresenter.loadPage(cateId, 0)

        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener {
            mPresenter.loadPage(cateId, 0)
        }
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener {
            mPresenter.loadPage(cateId, 1)
        }
        cateAdapter.setOnItemClickListener(object : CateGoryListAdapter.OnItemClickListener {
            override fun onDetailClick(kind: Int, id: Int, typeId: Int, title: String) {
                // Kind 0 opens the child list with the title, the id as text and this category's
                // id. Any other kind opens goods detail with the id prefixed: id 12 becomes
                // "brand_12", passed together with typeId.
                if (kind == 0) {
                    BrandChildListActivity.start(mContext!!, title, id.toString(), cateId.toString())
                } else {
                    GoodsDetailActivity.start(mContext!!, "brand_" + id, typeId)
                }
            }
        })
    }

    override fun showBrandCateChildren(data: ListPageBean<BrandCateChildBean>, type: Int) {
        // A refresh (type 0) empties the list before adding, while load-more keeps it and appends.
        // When data is null nothing is added, but the adapter is still notified, so a refresh with
        // null data leaves an empty list.
        if (type == 0) (cateList as ArrayList<BrandCateChildBean>).clear()
        val list = data.data ?: arrayListOf()
        (cateList as ArrayList<BrandCateChildBean>).addAll(list)
        cateAdapter.notifyDataSetChanged()
    }

    override fun createPresenter() = BrandCateChildPresenter(mContext, this)
    override fun showNoMoreData() {
        (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    override fun finishLoad(type: Int) {
        // Stops whichever indicator started the request: refresh for type 0, load-more for
        // anything else.
        if (type == 0) (mSrlFreshList as SmartRefreshLayout).finishRefresh() else (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
    }
}
