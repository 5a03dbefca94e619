/*
 * Shows one shop's goods in a two-column grid with pull-to-refresh and load-more, and leaves
 * fetching to a presenter. initView reads the shop id and sort field that newInstance put in the
 * arguments, wires up the list and asks for the first page. The presenter answers through addData,
 * finishLoading or finishAll, passing back the same status code. One backing list is shared with
 * the adapter and changed in place. A price-sort event re-fetches only when this tab sorts by
 * price.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.elveno.app.R
import cn.elveno.app.bean.SpecialPerformanceListBean
import cn.elveno.app.ui.activity.GoodsDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.commonfragment_shopgoodslist.*

/**
 *  @description 店铺内商品列表
 */
class ShopGoodsListFragment : BaseFragment<ShopGoodsListPresenter>(), ShopGoodsListView {

    private var shopId = 0
    private var order: String? = null
    private var sortOrder = "asc"
    // Declared as a read-only List but built as an ArrayList, so addData can cast it and change
    // it; the adapter holds this same instance.
    private val mShopGoodsList: List<SpecialPerformanceListBean> by lazy {
        arrayListOf<SpecialPerformanceListBean>()
    }
    private val mShopGoodsListAdapter: GoodsListAdapter2 by lazy {
        GoodsListAdapter2(hostActivity!!, mShopGoodsList, true)
    }

    companion object {

        fun newInstance(order: String, shopId: Int): ShopGoodsListFragment {
            val bundle = Bundle().apply {
                putString("order", order)
                putInt("shopId", shopId)
            }
            return ShopGoodsListFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.commonfragment_shopgoodslist

    override fun createPresenter() = ShopGoodsListPresenter(hostActivity, this)

    override fun initView() {
        // These must be read before any load, because loadData sends shopId and order.
        shopId = arguments?.getInt("shopId") ?: 0
        order = arguments?.getString("order")

        mRvCommonList.layoutManager = GridLayoutManager(hostActivity, 2)
        mRvCommonList.setHasFixedSize(true)
        mRvCommonList.adapter = mShopGoodsListAdapter
        RecyclerSpacing.addSpacing(mRvCommonList, 10, false)
        mShopGoodsListAdapter.setOnItemClickListener { position ->
            GoodsDetailActivity.launcher.start(
                hostActivity!!, "shop_${shopId}", mShopGoodsListAdapter.getItem(position)?.id ?: 0
            )
        }
        // 0 = refresh, 1 = load more
        loadData(0)
        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener {
            loadData(0)
        }
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener {
            loadData(1)
        }
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.getAction()) {
            "KEY_ACTION_PRICE_ORDER_TYPE" -> if (order == "price") {
                // A true payload sorts descending, anything else ascending.
                sortOrder = if (model.getData() as Boolean) "desc" else "asc"
                // Status 0 makes the re-sorted results replace the current list rather than append
                // to it.
                presenter.getShopGoodsList(shopId.toString(), order ?: "id", 0, sortOrder)
            }
        }
    }

    override fun addData(data: List<SpecialPerformanceListBean>, status: Int) {
        if (status == 0) (mShopGoodsList as ArrayList<SpecialPerformanceListBean>).clear()
        (mShopGoodsList as ArrayList<SpecialPerformanceListBean>).addAll(data)
        // On load more, the inserted range starts at the old size; with 20 items and 10 new, this
        // notifies positions 20 to 29.
        if (status == 0) mShopGoodsListAdapter.notifyDataSetChanged() else
            mShopGoodsListAdapter.notifyItemRangeInserted(mShopGoodsList.size - data.size, data.size)
    }

    private fun loadData(status: Int) {
        // A missing order falls back to "id".
        presenter.getShopGoodsList(shopId.toString(), order ?: "id", status, sortOrder)
    }

    override fun finishLoading(status: Int) {
        if (status == 0) (mSrlFreshList as SmartRefreshLayout).finishRefresh()
        else (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
    }

    // Stops further load-more once the presenter reports no more pages.
    override fun finishAll() {
        (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }
}
