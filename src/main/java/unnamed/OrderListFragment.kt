/*
 * Shows one tab of a paged order list in a pull-to-refresh RecyclerView, and when the orders are
 * empty or run out it attaches a footer holding a two-column grid of recommended products.
 * initView wires the adapters, the listeners and the first page load. The presenter then calls
 * back into showOrders, showRecommended and showTotal. The needReload flag is shared between those
 * callbacks and the load-more listener, and it decides whether the next load-more gesture fetches
 * orders or recommendations. Adapter actions open other screens or confirmation dialogs that
 * forward to the presenter, and event-bus messages restart the list from page 0.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.elveno.app.R
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.OrderBean
import cn.elveno.app.bean.OrderChildBean
import cn.elveno.app.bean.RecommendedBean
import cn.elveno.app.ui.activity.CommentActivity
import cn.elveno.app.ui.activity.LogisticsActivity
import cn.elveno.app.ui.activity.OrderDetailActivity
import cn.elveno.app.ui.activity.RefundDetailActivity
import cn.elveno.app.widget.loading.LoadingProgress
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import unnamed.OrderView as OrderListView
import kotlinx.android.synthetic.main.order_empty_view.view.*
import kotlinx.android.synthetic.main.product_image_list_footer.view.*
import kotlinx.android.synthetic.main.refresh_recycler_view_layout.*

class OrderListFragment : BaseFragment<OrderPresenter>(), OrderListView {

    // Backing list shared by reference with orderAdapter, so every change to it here must be
    // followed by a matching notify call on the adapter.
    private val orderList by lazy { arrayListOf<OrderBean>() }
    private val orderAdapter by lazy { OrderAdapter(getHostActivity()!!, orderList) }
    private val payDialog by lazy { PayTypeDialog(getHostActivity()!!) }
    private val deleteDialog by lazy { DeleteDialog(getHostActivity()!!) }
    private val loadingProgress by lazy { LoadingProgress(getHostActivity()) }
    // Stays -1 until initView reads the "index" argument written by newInstance; it is passed
    // unchanged to every loadOrders call.
    private var tabIndex = -1
    // Set to true by showOrders when the list is empty and by markNoMoreData; only
    // reloadCurrentPage sets it back to false.
    private var needReload = false   // true:订单已加载完，加载更多时请求推荐商品
    private val emptyHeaderView by lazy { View.inflate(getHostActivity(), R.layout.order_empty_view, null) }
    // Holds the recommendation grid; it is configured once by setupRecommendList and attached to
    // orderAdapter only through loadInitialData.
    private val footerView by lazy { View.inflate(getHostActivity(), R.layout.product_image_list_footer, null) }
    private val recommendList by lazy { arrayListOf<RecommendedBean>() }
    private val recommendAdapter by lazy { RecommendAdapter(getHostActivity()!!, recommendList) }

    override fun getLayoutId(): Int {
        return R.layout.refresh_recycler_view_layout
    }

    override fun initView() {
        tabIndex = arguments?.getInt("index", -1) ?: -1
        mRvCommonList?.layoutManager = LinearLayoutManager(getHostActivity())
        mRvCommonList?.setHasFixedSize(true)
        mRvCommonList?.adapter = orderAdapter
        RecyclerSpacing.addSpacingEach(mRvCommonList, 0, 10, 0, 0, false)
        ViewStyleHelper.applyStyle(emptyHeaderView.mTvEmptyPage, ViewStyleHelper.defaultStyle())
        // Configures the footer's grid before reloadCurrentPage, so a footer attached by the first
        // response already has its layout manager and adapter.
        setupRecommendList()
        reloadCurrentPage()
        // 下拉刷新监听
        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener { reloadCurrentPage() }
        // 加载更多监听
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener {
            // Load-more requests pass loadType 1, which the show callbacks treat as an append;
            // refreshes pass 0, which replaces the list.
            if (needReload) {
                presenter.loadRecommended(1)
            } else {
                presenter.loadOrders(tabIndex, 1)
            }
        }
        // 点击列表监听
        orderAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(itemPosition: Int) {
                val info = orderAdapter.getItem(itemPosition)
                // A missing item or order number opens the detail screen with an empty string.
                OrderDetailActivity.start(getHostActivity()!!, info?.orderSn ?: "")
            }
        })
        // 页面按钮监听
        orderAdapter.setListener(object : OrderAdapter.OrderActionListener {
            override fun onAfterSale(position: Int, orderSn: String, allGoods: MutableList<OrderChildBean>?) {
                CommentActivity.launch(getHostActivity()!!, orderSn)
                // The comment screen opens even with no goods; tracking runs only for a non-empty
                // list. For ids 5 and 9 the builder holds "5,9," before
                // PriceTextHelper.trimLastChar.
                if (allGoods?.isEmpty() == false) {
                    val goodsArr = StringBuilder()
                    for (goods in allGoods) {
                        goodsArr.append(goods.goodsId)
                        goodsArr.append(",")
                    }

                    EventTracker.trackEvent(getHostActivity()!!, "click_comment", mapOf(
                        "id" to PriceTextHelper.trimLastChar(goodsArr),
                        "order_sn" to orderSn,
                        "user_id" to UserManager.getUserId()
                    ))
                }
            }

            override fun onCheckLogistics(position: Int, orderSn: String) {
                LogisticsActivity.start(getHostActivity()!!, position.toString(), 0)
            }

            override fun onCancelAfterSale(position: Int, orderSn: String, goods: MutableList<OrderChildBean>?) {
                // Type 1 makes the dialog submit "cancel" when confirmed.
                showActionDialog(1, getString(R.string.confirm_cancel_order), position, orderSn)

                if (goods?.isEmpty() == false) {
                    val goodsArr = StringBuilder()
                    for (good in goods) {
                        goodsArr.append(good.goodsId)
                        goodsArr.append(",")
                    }

                    EventTracker.trackEvent(getHostActivity()!!, "click_cancel_order", mapOf(
                        "id" to PriceTextHelper.trimLastChar(goodsArr),
                        "order_sn" to orderSn,
                        "user_id" to UserManager.getUserId()
                    ))
                }
            }

            override fun onConfirmReceipt(position: Int, orderSn: String) {
                showActionDialog(2, getString(R.string.confirm_get_order), position, orderSn)
            }

            override fun onCancelOrder(orderId: Int, position: Int, orderSn: String) {
                // The dialog is created once, and its listener is replaced on each call, so a
                // confirm always uses the latest orderId and position.
                deleteDialog.show()
                deleteDialog.setListener(object : DeleteDialog.OnDeleteConfirmListener {
                    override fun onConfirm() {
                        presenter.updateOrderStatus(orderId.toString(), orderSn, position)
                    }
                })
            }

            override fun onRefund(position: Int) {
                RefundDetailActivity.start(getHostActivity()!!, position.toString())
            }

            override fun onPay(position: Int, orderSn: String, payPrice: String) {
                payDialog.requestPayTypes(orderSn)
                payDialog.showIfHidden()
                payDialog.setListener(object : PayTypeDialog.OnPayTypeSelectedListener {
                    // Type 1 pays by WeChat and type 2 by Alipay; any other value is ignored.
                    override fun onSelected(payType: Int) {
                        when (payType) {
                            1 -> presenter.payByWechat(orderSn)
                            2 -> presenter.payByAlipay(orderSn)
                        }
                    }
                })
            }
        })
        // 回到顶部按钮监听
        mTvGoTop.setOnClickListener { mRvCommonList.smoothScrollToPosition(0) }
        // recycler view滑动监听
        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Sums the signed dy over the list's life. For example, scrolling down 30 and then up
            // 25 leaves 5, which hides the button, and anything above 10 shows it.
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
        // 上报事件
        EventTracker.trackEvent(getHostActivity()!!, "from_page", mapOf(
            "page" to OrderListFragment::class.java.simpleName,
            "user_id" to UserManager.getUserId(),
            "date" to System.currentTimeMillis() / 1000
        ))
    }

    // Clearing needReload sends later load-more gestures back to orders; page request 0 makes
    // showOrders replace the list.
    private fun reloadCurrentPage() {
        needReload = false
        presenter.loadOrders(tabIndex, 0)
    }

    // 显示订单列表数据
    override fun showOrders(data: ListPageBean<OrderBean>, loadType: Int, total: Int) {
        // Only a page-0 response clears the old orders; other load types append.
        if (loadType == 0) {
            orderList.clear()
        }
        orderList.addAll(data.data ?: arrayListOf())
        // An empty result shows the empty view, attaches the recommendation footer and switches
        // load-more over to recommendations.
        if (orderList.isEmpty()) {
            orderAdapter.setEmptyView(emptyHeaderView)
            // 无数据要请求推荐商品信息
            loadInitialData()
            needReload = true
        } else {
            orderAdapter.removeEmptyView()
            orderAdapter.removeFooterView()
            // When total exceeds data.lastPage, the list is treated as finished and
            // recommendations are appended below it.
            if (total > data.lastPage) {
                markNoMoreData()
            }
        }
        if (loadType == 0) {
            orderAdapter.notifyDataSetChanged()
        } else {
            // Append notification covers just the new rows. For example, with 20 rows and 10
            // added, start is 30 - 10 = 20 and the count is 10.
            val added = data.data?.size ?: 0
            val start = orderList.size - added
            orderAdapter.notifyItemRangeInserted(start, added)
        }
    }

    // 移除指定位置的订单
    override fun onTabSelected(position: Int) {
        // Removes the order at the given adapter position; the position must be within orderList,
        // or removeAt throws.
        orderList.removeAt(position)
        if (orderList.isEmpty()) {
            orderAdapter.setEmptyView(emptyHeaderView)
        } else {
            orderAdapter.removeEmptyView()
        }
        orderAdapter.notifyItemRemoved(position)
    }

    // autoRefresh starts the layout's refresh animation and fires its refresh listener, which in
    // turn runs reloadCurrentPage.
    override fun onRefreshComplete() {
        (mSrlFreshList as SmartRefreshLayout).autoRefresh()
    }

    // Stops load-more for good until the layout is reset by a refresh.
    override fun onLoadComplete() {
        (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter(getHostActivity(), this)
    }

    // Message types not listed here are ignored.
    override fun onEventMainThread(model: MessageEvent) {
        // Comment, delete, status-change and refund-cancel events reload from page 0. A WeChat pay
        // result reloads through the refresh layout.
        when (model.type) {
            "KEY_ACTION_ORDER_COMMENT_SUCCESS" -> reloadCurrentPage()
            "KEY_ACTION_WX_PAY_REBACK_RESULT" -> onRefreshComplete()
            "KEY_ACTION_DELETE_ORDER_SUCCESS" -> reloadCurrentPage()
            "KEY_ACTION_ALTER_ORDER_STATUS_SUCCESS" -> reloadCurrentPage()
            "KEY_ACTION_CANCEL_REFUND_DETAIL" -> reloadCurrentPage()
        }
    }

    // Always requests page 0, so showRecommended replaces any earlier recommendations.
    private fun loadInitialData() {
        orderAdapter.setFooterView(footerView)
        presenter.loadRecommended(0)
    }

    private fun setupRecommendList() {
        ViewStyleHelper.applyStyle(footerView.mRvReCommonList, ViewStyleHelper.defaultStyle())
        // Two vertical columns with items of uneven height.
        footerView.mRvReCommonList?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        footerView.mRvReCommonList?.adapter = recommendAdapter
    }

    /**
     * @param type 1:取消订单 2:确认收货
     */
    fun showActionDialog(type: Int, msg: String, position: Int, orderSn: String, extra: Int = 0) {
        val dialog = ConfirmDialog2(getHostActivity()!!, msg)
        dialog.show()
        dialog.setListener(object : ConfirmDialog2.OnConfirmListener {
            override fun onConfirm() {
                // Any type other than 1, including 2, submits "sh". The order position is sent as
                // the second argument.
                if (type != 1) {
                    presenter.submitOrderAction("sh", position.toString())
                } else {
                    presenter.submitOrderAction("cancel", position.toString())
                }
            }
        })
    }

    // Mirrors showOrders: loadType 0 replaces the list, and any other value appends and notifies
    // only the inserted range.
    override fun showRecommended(data: ListPageBean<RecommendedBean>, loadType: Int) {
        if (loadType == 0) {
            recommendList.clear()
        }
        recommendList.addAll(data.data ?: arrayListOf())
        // The "may like" label is shown once items exist and is never hidden again here.
        if (recommendList.isNotEmpty()) {
            footerView.mTvMayLike.visibility = View.VISIBLE
        }

        if (loadType == 0) {
            recommendAdapter.notifyDataSetChanged()
        } else {
            val added = data.data?.size ?: 0
            val start = recommendList.size - added
            recommendAdapter.notifyItemRangeInserted(start, added)

            // This tracking event fires only for appended pages, not for the first recommendation
            // page.
            EventTracker.trackEvent(getHostActivity()!!, "from_page2", mapOf(
                "page" to OrderListFragment::class.java.simpleName,
                "user_id" to UserManager.getUserId(),
                "date" to System.currentTimeMillis() / 1000
            ))
        }
    }

    override fun setRefreshing(pullToRefresh: Boolean) {
        // Passes the flag and the shared loading indicator to updateLoading.
        updateLoading(pullToRefresh, loadingProgress)
    }

    // Any message type starts a refresh; the type value itself is not examined.
    override fun showMessage(type: String) {
        (mSrlFreshList as SmartRefreshLayout).autoRefresh()
    }

    // A total of 0 ends the pull-to-refresh animation; any other value ends the load-more
    // animation.
    override fun showTotal(total: Int) {
        if (total == 0) {
            (mSrlFreshList as SmartRefreshLayout).finishRefresh()
        } else {
            (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
        }
    }

    // Switches load-more to recommendations and attaches the footer with a fresh first page.
    fun markNoMoreData() {
        needReload = true
        loadInitialData()
    }

    companion object {

        /**
         * Stores the tab position under "index", where initView reads it back into tabIndex.
         */
        fun newInstance(position: Int): OrderListFragment {
            val instance = OrderListFragment()
            val arguments = Bundle()
            arguments.putInt("index", position)
            instance.arguments = arguments
            return instance
        }
    }

    // Only delegates to the base class.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
