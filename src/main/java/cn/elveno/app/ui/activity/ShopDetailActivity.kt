/*
 * Shows one shop's page: a header filled in from an event-bus message, and a three-tab pager of
 * goods lists for the shop id passed in the intent. start puts the id under the "shopId" extra.
 * onCreate reads it back, builds one ShopGoodsListFragment per sort key and binds them through
 * CateGoryPageAdapter to mVpPage and mTlTabLayout. Only on the third (price) tab does the order
 * control work: each tap flips priceOrder and broadcasts it as KEY_ACTION_PRICE_ORDER_TYPE. Header
 * text, scores and logo arrive later through onEventMainThread.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.ShopInfoBean
import cn.elveno.app.config.ConfigServer

import kotlinx.android.synthetic.main.activity_shop_detail.*

import unnamed.ActivityPresenter
import unnamed.CateGoryPageAdapter
import androidx.core.content.ContextCompat
import unnamed.DisplayUtil
import unnamed.EventBusHelper
import unnamed.EventTracker
import unnamed.HomeView
import unnamed.ImageLoader
import unnamed.MessageEvent
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
import unnamed.ScreenUtils
import unnamed.ShopGoodsListFragment
import unnamed.UserManager

class ShopDetailActivity : BaseActivity<ActivityPresenter>(), HomeView {
    companion object {
        fun start(activity: Activity, shopId: Int) {
            val intent = Intent(activity, ShopDetailActivity::class.java)
            intent.putExtra("shopId", shopId)
            activity.startActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the intent carries no "shopId" extra; the same value feeds the
     * fragments, the join-shop address and the tracking ids.
     */
    private var shopId: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_detail
    }

    override fun onBackClick() {
        this.finish()
    }

    override fun createPresenter(): ActivityPresenter? {
        return ActivityPresenter(this, this)
    }

    /**
     * Also logs a view-shop event whose commonId joins user id, shop id and a new-user flag, e.g.
     * user 42, shop 7, new user gives "42_7_1".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statusBar = findViewById<View>(R.id.mViewStatusBar)
        DisplayUtil.setViewHeight(statusBar, ScreenUtils.getStatusBarHeight(this))

        shopId = intent.getIntExtra("shopId", 0)
        findViewById<ImageView>(R.id.mIvClose).setOnClickListener { this.finish() }

        findViewById<ImageView>(R.id.mIvJoinShop).setOnClickListener {
            // The address is the configured base with the shop id appended as text, e.g. id 7 adds
            // "7".
            WebWithTitleActivity.start(this@ShopDetailActivity, ConfigServer.H5_ADREESS_SHOP_INFO + shopId)
        }

        // Fragment order must match the tab titles in mBrandPageAdapter (goods, sales, price); the
        // position == 2 check below relies on price being third.
        mBrandPageList.add(ShopGoodsListFragment.newInstance("id", shopId))
        mBrandPageList.add(ShopGoodsListFragment.newInstance("sales", shopId))
        mBrandPageList.add(ShopGoodsListFragment.newInstance("price", shopId))

        mVpPage?.adapter = mBrandPageAdapter
        // ViewPager treats a limit below 1 as 1, so the neighbouring page is still created.
        mVpPage?.offscreenPageLimit = 0
        mVpPage.currentItem = 0
        mTlTabLayout.setupWithViewPager(mVpPage)
        // Attached after currentItem is set, so it does not run for the initial page; the order
        // control keeps its layout state until the first tab change.
        mVpPage.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == 2) {
                    mIvOrderType.setColorFilter(ContextCompat.getColor(this@ShopDetailActivity, R.color.color_price))
                    mFlOrderType.isClickable = true
                    // A new click listener replaces the old one each time the price tab is
                    // selected; priceOrder is a field, so the chosen direction survives tab
                    // switches.
                    mFlOrderType.setOnClickListener {
                        // The first tap turns false into true and shows price_high; the next tap
                        // shows price_low.
                        priceOrder = !priceOrder
                        if (priceOrder) {
                            mIvOrderType.setImageResource(R.mipmap.price_high)
                        } else {
                            mIvOrderType.setImageResource(R.mipmap.price_low)

                        }
                        // Every tap posts the new direction; the list fragments are not called
                        // directly here.
                        EventBusHelper.post(MessageEvent("KEY_ACTION_PRICE_ORDER_TYPE", priceOrder))
                    }
                } else {
                    mFlOrderType.isClickable = false
                    mIvOrderType.colorFilter = null
                }
            }
        })

        //统计
        EventTracker.trackEvent(this, "view-shop",
                mapOf("userId" to UserManager.getUserId(), "supplierId" to shopId, "commonId" to "${UserManager.getUserId()}_${shopId}_${if (UserManager.getUserInfo().isNew) 1 else 0}"))
    }

    private var priceOrder = false

    /**
     * Lazy, so it is built on first use in onCreate, once the Activity can resolve getString and
     * after mBrandPageList exists.
     */
    private val mBrandPageAdapter by lazy {
        CateGoryPageAdapter(supportFragmentManager, listOf(getString(R.string.mall_goods), getString(R.string.mall_sales), getString(R.string.mall_price)), mBrandPageList)
    }

    private val mBrandPageList: MutableList<Fragment> by lazy {
        arrayListOf<Fragment>()
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            "KEY_ACTION_SET_SHOP_TITLE" -> {
                // Hard cast: a message with this key must carry a ShopInfoBean, otherwise the
                // handler throws ClassCastException.
                val shopModel = model.value as ShopInfoBean
                mTvShopTitle.text = shopModel.shopName
                // The three scores fill the R.string.gradle format in the order description,
                // service, express.
                mTvGradle.text = getString(R.string.gradle, shopModel.description.toString(), shopModel.service.toString(), shopModel.express.toString())
                ImageLoader.loadImage(this, shopModel.logopic, mIvShopLog, true, true)
            }
        }
    }
}
