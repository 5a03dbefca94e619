/*
 * Lists a brand's goods in a pull-to-refresh, load-more list whose sort field is chosen by the tab
 * index passed to newInstance. initView reads the arguments, wires the list, button and listeners,
 * and requests page 0. showListData, finishLoading and resetNoMoreData are the ListContract
 * callbacks that apply results to the list and the refresh layout. A type of 0 replaces the list's
 * contents and redraws everything, while any other type appends rows. A price-order event flips
 * sortOrder and reloads page 0, but only on the price tab.
 */
package unnamed

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.bean.BrandChildBean
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.ui.activity.GoodsDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_brand_child.*

class BrandChildFragment : BaseFragment<BrandChildPresenter>(), ListContract {

  companion object {

    fun newInstance(type: Int, brandId: String?, cateId: String?): BrandChildFragment {
      val fragment = BrandChildFragment()
      val bundle = Bundle()
      bundle.putInt("index", type)
      bundle.putString("brandId", brandId)
      bundle.putString("cateId", cateId)
      fragment.arguments = bundle
      return fragment
    }
  }

  // The adapter is built over this same list, so showListData changes it in place through an
  // ArrayList cast instead of handing over a new list.
  private val mBrandChildList: List<BrandChildBean> by lazy {
    ArrayList<BrandChildBean>()
  }

  private val mBrandChildListAdapter: BrandChildAdapter by lazy {
    BrandChildAdapter(getHostActivity()!!, mBrandChildList)
  }

  private var sortField: String? = null
  private var brandId: String? = null
  private var categoryId: String? = null
  private var sortOrder: String = "asc"

  override fun getLayoutId() = R.layout.fragment_brand_child

  override fun initView() {
    // With no arguments Bundle the when receives null and falls through to id.
    when(arguments?.getInt("index")) {
      0 -> sortField = "sales"
      1 -> sortField = "price"
      else -> sortField = "id"
    }
    brandId = arguments?.getString("brandId")
    categoryId = arguments?.getString("cateId")

    mRvCommonList
      .layoutManager = LinearLayoutManager(getHostActivity())
    mRvCommonList.setHasFixedSize(true)
    mRvCommonList.adapter = mBrandChildListAdapter

    // The first load and pull-to-refresh both request page 0, while every load-more requests 1.
    loadPage(0)

    (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener(OnRefreshListener { loadPage(0) })
    (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener(OnLoadMoreListener { loadPage(1) })

    // A row whose item is missing opens the detail screen with id 0. The source tag is brand_
    // followed by the brand id, which may be null.
    mBrandChildListAdapter.setItemClickListener { GoodsDetailActivity.launcher.start(getHostActivity()!!,
        "brand_$brandId", mBrandChildListAdapter.getItem(it)?.id ?: 0) }

    mTvGoTop.setOnClickListener { mRvCommonList.smoothScrollToPosition(0) }

    mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

      // Running sum of vertical scroll in pixels: scrolling down 30 and then back 25 leaves 5,
      // which hides the go-top button.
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
    })
  }

  override fun onEventMainThread(model: MessageEvent) {
    when(model.key) {
      "KEY_ACTION_PRICE_ORDER_TYPE" -> {
        if (sortField == "price") {
          // The event value must be a Boolean: true gives descending order. sortOrder is kept, so
          // later refreshes and load-more requests use it too.
          sortOrder = if (model.value as Boolean) {
            "desc"
          } else "asc"
          presenter.loadList(categoryId ?: "", brandId ?: "", sortField ?: "id", 0, sortOrder)
        }
      }
    }
  }

  override fun createPresenter() = BrandChildPresenter(getHostActivity(), this)

  override fun showListData(data: ListPageBean<BrandChildBean>, type: Int) {
    if (type == 0) {
      (mBrandChildList as ArrayList<BrandChildBean>).clear()
    }
    // Size before appending: with 20 rows and 10 new ones, rows 20 to 29 are notified. A null data
    // list adds nothing.
    val insertStart = mBrandChildList.size
    (mBrandChildList as ArrayList<BrandChildBean>).addAll(data.data ?: ArrayList())
    if (type == 0) {
      mBrandChildListAdapter.notifyDataSetChanged()
    } else {
      mBrandChildListAdapter.notifyItemRangeInserted(insertStart, mBrandChildList.size - insertStart)
    }
  }

  // Type 0 ends the refresh indicator, and any other type ends the load-more footer.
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

  private fun loadPage(page: Int) {
    presenter.loadList(categoryId ?: "", brandId ?: "", sortField ?: "id", page, sortOrder)
  }
}
