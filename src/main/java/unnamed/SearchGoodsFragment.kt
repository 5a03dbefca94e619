/*
 * Lists search results for one search key under one sort type, with pull-to-refresh, load-more and
 * a go-to-top button that appears after scrolling. newInstance stores a tab index and the key, and
 * initView maps the index to a sort type, sets up the list and issues the first load. Every load
 * goes through the presenter with the current sortType and sortOrder, and a price-order event
 * reloads the first page in the new order. Results land in showSearchGoods, which replaces or
 * extends the list shared with the adapter. Tapping a row opens either a URL or a product detail
 * screen, depending on its objType.
 */
package unnamed

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.SearchGoodsBean
import cn.elveno.app.config.ConfigServer
import cn.elveno.app.ui.activity.GoodsDetailActivity
import cn.elveno.app.ui.activity.WebWithTitleActivity
import kotlinx.android.synthetic.main.fragment_common_list_2.*

class SearchGoodsFragment : BaseFragment<SearchGoodsPresenter>(), SearchGoodsView {

    private var sortType = "sequence"
    private var sortOrder = "asc"
    private var searchKey: String? = null
    private val mSearchGoodsList by lazy { arrayListOf<SearchGoodsBean>() }
    private val mSearchGoodsListAdapter by lazy { SearchGoodsListAdapter(hostActivity!!, mSearchGoodsList) }

    override fun getLayoutId(): Int = R.layout.fragment_common_list_2
    override fun createPresenter(): SearchGoodsPresenter = SearchGoodsPresenter(
        hostActivity,
        this
    )

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so index is null only when there are no
        // arguments. In that case, as for any value other than 0 or 1 (say 2), the sort type is
        // "sequence".
        val index = arguments?.getInt("index")
        sortType = when (index) {
            0 -> "sales"
            1 -> "price"
            else -> "sequence"
        }
        searchKey = arguments?.getString("searchKey")
        mRvCommonList.layoutManager = LinearLayoutManager(hostActivity)
        mRvCommonList.setHasFixedSize(true)
        RecyclerSpacing.addSpacingEach(mRvCommonList, 15, 15, 15, 0, false)
        mRvCommonList.adapter = mSearchGoodsListAdapter
        loadGoods(0)
        mSrlFreshList.setOnRefreshListener(OnRefreshListener { loadGoods(0) })
        mSrlFreshList.setOnLoadMoreListener(OnLoadMoreListener { loadGoods(1) })

        mSearchGoodsListAdapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(position: Int) {
                // Rows with objType 1 are links. When UrlRouter.dispatchUrl returns true for the
                // attached URL, that URL is opened in a web screen prefixed with the API base URL.
                // Any other objType opens the product detail screen keyed by goodsId, falling back
                // to 0.
                if (mSearchGoodsListAdapter.getItem(position)?.objType==1){
                    if (UrlRouter.dispatchUrl(hostActivity!!, mSearchGoodsListAdapter.getItem(position)?.attachUrl?:"")){
                        WebWithTitleActivity.start(hostActivity!!, "${ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX)}${mSearchGoodsListAdapter.getItem(position)?.attachUrl}")
                    }
                }else{
                    GoodsDetailActivity.launcher.start(hostActivity!!,"search",mSearchGoodsListAdapter.getItem(position)?.goodsId?: 0)
                    }
                   }
        })

        mTvGoTop.setOnClickListener{
            mRvCommonList.smoothScrollToPosition(0)
        }

        mRvCommonList.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            // totalDy belongs to this listener and sums every vertical delta, so it follows the
            // net offset from the top. For example, 30 down then 25 up leaves 5, which hides the
            // button again.
            private var totalDy:Int=0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy    //叠加滚动状态
                if (totalDy<=10){
                    mTvGoTop.setVisibility(View.INVISIBLE)
                }else{
                    mTvGoTop.setVisibility(View.VISIBLE)
                }
            }
        })
    }

    // page is passed straight to the presenter; this fragment only sends 0 for the first page and
    // 1 for the next.
    fun loadGoods(page: Int) {
        presenter.loadSearchGoods(searchKey?:"",
            sortType,
            page,
            sortOrder
        )
    }

    override fun showSearchGoods(data: ListPageBean<SearchGoodsBean>, page: Int) {
        if (page == 0) {
            mSearchGoodsList.clear()
        }
        mSearchGoodsList.addAll(data.data ?: arrayListOf())
        // Fires whenever the combined list is still empty after the append, such as when page 0
        // returns no rows.
        if (mSearchGoodsList.isEmpty()) {
            EventBusUtil.post(MessageEvent("KEY_ACTION_SEARCH_EMPTY", null))
        }
        // Every result redraws the whole list, whether it replaced or appended rows.
        mSearchGoodsListAdapter.notifyDataSetChanged()
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.type) {
            "KEY_ACTION_PRICE_ORDER_TYPE" -> {
                // Only the price tab reacts to this event. data must be a Boolean: true gives
                // "desc" and false gives "asc", after which the first page is reloaded in that
                // order.
                if (sortType == "price") {
                    sortOrder = if (model.data as Boolean) "desc" else "asc"
                    presenter.loadSearchGoods(
                        searchKey?:"",
                        sortType,
                        0,
                        sortOrder
                    )
                }
            }
        }
    }

    // page 0 ends the refresh header and any other value ends the load-more footer.
    override fun showError(page: Int) {
        if (page == 0) {
            mSrlFreshList.finishRefresh()
        } else {
            mSrlFreshList.finishLoadMore()
        }
    }

    override fun hideLoading() {
        // Marks the footer as having no more data, so later pulls do not load further pages.
        mSrlFreshList.finishLoadMoreWithNoMoreData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        fun newInstance(index: Int, searchKey: String?): SearchGoodsFragment {
            val f = SearchGoodsFragment()
            val args = Bundle()
            args.putInt("index", index)
            args.putString("searchKey", searchKey)
            f.arguments = args
            return f
        }
    }
}
