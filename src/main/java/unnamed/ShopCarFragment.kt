/*
 * Shows the shopping cart as a list of groups of goods and lets the user check goods, change their
 * amounts and delete them. Checked goods can then be sent on to order confirmation. The presenter
 * loads pages and reports back through the ShopCarView callbacks, which fill mShopCarGroupList,
 * the same list the adapter draws. Every check change ends in collectCheckedGoods, which rebuilds
 * five comma-separated StringBuilders from the checked on-sale goods and asks the presenter for
 * the total price. Cart actions arrive as MessageEvent keys in onEventMainThread and are turned
 * into presenter calls.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import cn.elveno.app.R
import cn.elveno.app.bean.GoodsTotalPriceBean
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.ShopCarGoodsAmountBean
import cn.elveno.app.bean.ShopCarGroupBeaan
import cn.elveno.app.ui.activity.MainActivity
import cn.elveno.app.ui.activity.OrderConfirmActivity
import cn.elveno.app.widget.WrapLinearLayoutManager
import cn.elveno.app.widget.loading.LoadingProgress
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_shopcar.*

class ShopCarFragment : BaseFragment<ShopCartPresenter>(), ShopCarView {

    companion object {
        /**
         * Stores index in the arguments; initView reads it back, and an index of 0 hides the back
         * arrow.
         */
        fun newInstance(index: Int): ShopCarFragment {
            val fragment = ShopCarFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun trackCartView() {
        // is_new is sent as 1 or 0 rather than a boolean, and the call needs a non-null
        // hostActivity, so the fragment must be attached.
        val props = mutableMapOf<String, Any>(
            "user_id" to UserManager.getUserId(),
            "is_new"  to if (UserManager.getUserInfo().isNew) 1 else 0
        )
        EventTracker.trackEvent(hostActivity!!, "view_cart_page", props)
    }

    private var index = 0
    // The adapter built below is given this same list, so adding, removing or rechecking entries
    // here changes what is drawn once the matching notify call runs.
    private val mShopCarGroupList by lazy { arrayListOf<ShopCarGroupBeaan>() }
    private val mShopCarGroupAdapter by lazy { ShopCarGroupAdapter(hostActivity!!, mShopCarGroupList) }
    private val mDeleteConfirmDialog by lazy { SingleDeleteDialog(hostActivity!!) }
    private val mLoadingProgress by lazy { LoadingProgress(hostActivity) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shopcar
    }

    override fun createPresenter(): ShopCartPresenter {
        return ShopCartPresenter(hostActivity, this)
    }

    // These five builders are kept in step: the k-th comma-separated entry of each belongs to the
    // same checked good. collectCheckedGoods refills them and resetSummary empties them.
    private val goodIds = StringBuilder()
    private val specKeys = StringBuilder()
    private val amounts = StringBuilder()
    private val topicIds = StringBuilder()
    private val classes = StringBuilder()

    private fun initRecyclerView() {
        //初始化购物车列表
        mRvGoodsList.layoutManager = WrapLinearLayoutManager(hostActivity!!)
        mRvGoodsList.setHasFixedSize(true)
        mRvGoodsList.setEmptyView(mLlEmptyPage)
        //绑定适配器
        mRvGoodsList.adapter = mShopCarGroupAdapter
        //获取购物车列表
        presenter.loadCartList(0)

        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener { presenter.loadCartList(0) }
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener { presenter.loadCartList(1) }

        mShopCarGroupAdapter.setOnCheckChangedListener(object : OnCheckChangedListener {
            // Checking a group checks only its on-sale goods (isSale 1). For a group with goods of
            // isSale 1 and 0, checking gives true and false, while unchecking clears both.
            // Position -1 is ignored.
            override fun onCheckChanged(ischeck: Boolean, view: View, position: Int) {
                if (position == -1) return
                mShopCarGroupList[position].ischeck = ischeck
                for (i in mShopCarGroupList[position].goods.indices) {
                    mShopCarGroupList[position].goods[i].ischeck =
                            ischeck && 1 == mShopCarGroupList[position].goods[i].isSale
                }
                mShopCarGroupAdapter.notifyItemChanged(position)
                collectCheckedGoods()
            }
        })

        mShopCarGroupAdapter.setOnGoodsClickListener(object : OnGoodsClickListener {
            override fun onGoodsClick(view: View?, position: Int) {
                collectCheckedGoods()
            }
        })
        // Select-all applies the same rule across every group: goods not on sale are always left
        // unchecked, whatever the box shows.
        mCbCheckGoods.setOnClickListener {
            for (i in 0 until mShopCarGroupList.size) {
                val bean = mShopCarGroupList[i]
                bean.ischeck = mCbCheckGoods.isChecked
                for (item in 0 until bean.goods.size) {
                    if (1 != bean.goods[item].isSale) {
                        bean.goods[item].ischeck = false
                        continue
                    }
                    bean.goods[item].ischeck = mCbCheckGoods.isChecked
                }
            }
            // Every group row may have changed, so the whole range is redrawn before the totals
            // are recounted.
            mShopCarGroupAdapter.notifyItemRangeChanged(0, mShopCarGroupAdapter.itemCount)
            collectCheckedGoods()
        }
        //去逛逛
        mTvGoBuy.setOnClickListener { MainActivity.start(hostActivity!!, 1) }
        mTvOrder.setOnClickListener {
            // classes is not tested, but collectCheckedGoods fills all five builders together, so
            // they are either all empty or all filled. With nothing checked, the user gets the
            // toast instead of the order screen.
            if (goodIds.isNotEmpty() && specKeys.isNotEmpty() && amounts.isNotEmpty() && topicIds.isNotEmpty()) {
                OrderConfirmActivity.start(
                        hostActivity!!,
                        PriceTextHelper.trimLastChar(goodIds),
                        PriceTextHelper.trimLastChar(specKeys),
                        PriceTextHelper.trimLastChar(amounts),
                        PriceTextHelper.trimLastChar(topicIds),
                        PriceTextHelper.trimLastChar(classes)
                )
            } else {
                ToastUtils2.showShortToast(hostActivity!!, getString(R.string.please_choose_goods))
            }
        }
    }

    override fun initView() {
        // A missing argument bundle counts as index 0.
        index = arguments?.getInt("index") ?: 0
        DisplayUtil.setStatusBarHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight(hostActivity!!))

        initRecyclerView()
        mIvBack.visibility = if(index==0)View.GONE else View.VISIBLE
        mIvBack.setOnClickListener(CloseClickListener)
        val typeface = Typeface.createFromAsset(hostActivity!!.assets, "181_ feichibiaotiti.ttf")
        mTvOrder.setTypeface(typeface)
    }

    override fun showCartList(data: ListPageBean<ShopCarGroupBeaan>, index: Int) {
        // Index 0 replaces the list and clears the checks and totals; any other index appends the
        // page to what is already shown.
        if (index == 0) {
            mShopCarGroupList.clear()
            resetSummary()
        }
        mShopCarGroupList.addAll(data.data)
        mShopCarGroupAdapter.notifyDataSetChanged()
    }

    override fun updateCartCount(count: Int) {
        // A count of 0 ends a pull-to-refresh; any other count ends a load-more.
        if (count == 0) {
            (mSrlFreshList as SmartRefreshLayout).finishRefresh()
        } else {
            (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
        }
    }

    override fun showEmptyView() {
        (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    // Removes the good with this cartId from its group and drops any group left empty, then
    // recounts the checked goods and the total. The deletion is then broadcast.
    override fun updateCheckedState(cartId: Int) {
        // Walking from the end means that removing group i never shifts the indices still to
        // visit. It also keeps the notifyItemRemoved and notifyItemChanged positions matching the
        // list at that moment.
        for (i in mShopCarGroupList.indices.reversed()) {
            // a group emptied and removed below shortens the list
            if (i >= mShopCarGroupList.size) break
            val group = mShopCarGroupList[i]
            for (j in 0 until (group.goods?.size ?: 0)) {
                val good = group.goods[j]
                if (good.cartId == cartId) {
                    group.goods.remove(good)
                    break
                }
            }
            if (group.goods.isEmpty()) {
                mShopCarGroupList.remove(group)
                mShopCarGroupAdapter.notifyItemRemoved(i)
            } else {
                mShopCarGroupAdapter.notifyItemChanged(i)
            }
        }

        if (mShopCarGroupList.isEmpty()) {
            mLlEmptyPage.visibility = View.VISIBLE
        }
        // Recounting after the removal drops the deleted good from the builders and requests a new
        // total.
        collectCheckedGoods()
        EventBusUtils.post(MessageEvent("KEY_ACTION_DELETE_SHOP_CAR_SUCECSS", null))
    }

    override fun showTotalPrice(data: GoodsTotalPriceBean) {
        mTvTotalPrice.text = this.getString(R.string.setting_identity_price_text, PriceFormatter.format(data.payPrice))
        mTvPackageMailPrice.text = this.getString(R.string.setting_identity_price_text, PriceFormatter.format(data.topicSubPrice))
    }

    /**
     * 重置合计
     */
    private fun resetSummary() {
        // Used when a first page replaces the list: the box and both totals start at zero until
        // goods are checked again.
        mCbCheckGoods.isChecked = false
        mTvTotalPrice.text = this.getString(R.string.setting_identity_price_text, "0")
        mTvPackageMailPrice.text = this.getString(R.string.shopcar_reduce_format, "0")
        goodIds.clear()
        specKeys.clear()
        amounts.clear()
        topicIds.clear()
        classes.clear()
    }


    /**
     * 统计选中的商品
     */
    private fun collectCheckedGoods() {
        // The builders are cleared first, so each call rebuilds the selection from scratch rather
        // than adding to the previous one.
        goodIds.clear()
        specKeys.clear()
        amounts.clear()
        topicIds.clear()
        classes.clear()
        // The box starts checked only if the cart holds an on-sale good, and is cleared as soon as
        // any on-sale good is found unchecked.
        // Goods not on sale never affect it.
        mCbCheckGoods.isChecked = mShopCarGroupList.any { group -> group.goods.any { 1 == it.isSale } }
        mShopCarGroupList.forEach { bean ->
            bean.goods.forEach {
                // Each value is followed by a comma, so with checked goods of id 5 and 9, goodIds
                // holds "5,9," when it is passed through PriceTextHelper.trimLastChar. realClass
                // is used when present, and mClass otherwise.
                if (1 == it.isSale && it.ischeck) {
                    goodIds.append(it.id).append(",")
                    specKeys.append(it.specKey).append(",")
                    amounts.append(it.amount).append(",")
                    topicIds.append(it.topicId).append(",")
                    if (it.realClass.isNullOrEmpty()) {
                        classes.append(it.mClass).append(",")
                    } else {
                        classes.append(it.realClass).append(",")
                    }
                }
                if (1 == it.isSale && !it.ischeck) {
                    mCbCheckGoods.isChecked = false
                }
            }
        }

        // classes is not sent for the price; it is only passed on by the order button.
        presenter.loadTotalPrice(
                PriceTextHelper.trimLastChar(goodIds),
                PriceTextHelper.trimLastChar(specKeys),
                PriceTextHelper.trimLastChar(amounts),
                PriceTextHelper.trimLastChar(topicIds)
        )
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            "KEY_ACTION_ADD_GOODS_INTO_SHOP_CAR" -> {
                presenter.loadCartList(0)
            }
            "KEY_ACTION_DELETE_MY_SHOP_CART" -> {
                // data must be an Int here, the cart id handed to loadActionResult. Unlike the
                // item delete below, no confirmation is asked.
                presenter.loadActionResult(model.data as Int)
            }
            "KEY_ACTION_DELETE_SHOP_CAR_ITEM" -> {
                mDeleteConfirmDialog.show()
                // The listener captures this event's model, so confirming deletes the cart id that
                // opened the dialog.
                mDeleteConfirmDialog.setOnDeleteConfirmListener(object : SingleDeleteDialog.OnDeleteConfirmListener {
                    override fun onConfirm() {
                        mDeleteConfirmDialog.dismiss()
                        presenter.loadActionResult(model.data as Int)
                    }
                })
            }
           
            "KEY_ACTION_ADD_CAR_GOODS_AMOUNT", "KEY_ACTION_REDUCE_CAR_GOODS_AMOUNT" -> {
                // Both keys carry a ShopCarGoodsAmountBean, and num is passed on as it stands for
                // adding and reducing alike.
                val bean = model.data as ShopCarGoodsAmountBean
                presenter.updateQuantity(bean.cartId, bean.num)
            }

            "KEY_ACTION_PAY_SUCCESS" -> {
                presenter.loadCartList(0)
            }

            "KEY_ACTION_PAY_FAIL" ->{
                presenter.loadCartList(0)
            }
            "KEY_ACTION_REFRESH_SHOP_CAR"->{
                // Closes any delete dialog still open before reloading the first page.
                mDeleteConfirmDialog.dismiss()
                presenter.loadCartList(0)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tracks a page view each time the fragment becomes visible again, in addition to each
        // resume.
        if (!hidden) {
            trackCartView()
        }
    }

    override fun onResume() {
        super.onResume()
        trackCartView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
