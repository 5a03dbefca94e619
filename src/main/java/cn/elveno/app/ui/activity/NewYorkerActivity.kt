/*
 * Builds a category screen with one tab and page per loaded category, plus a floating gift widget
 * whose look and click target depend on login and order status. onCreate reads an optional
 * NewExclusiveBean from the intent, asks the presenter for categories and order status, and the
 * presenter answers through onCategoriesLoaded and onOrderStatusLoaded. Message events passed to
 * onEventMainThread also update the widget. The widget's state lives in couponBeanList and in the
 * tag on mFlSuspensionPackage: tag 1 makes a click open the detail dialog, and any other tag opens
 * the gift dialog.
 */
package cn.elveno.app.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.NewCouponBean
import cn.elveno.app.bean.NewExclusiveBean
import cn.elveno.app.bean.NewOrderStatusCouponBean
import cn.elveno.app.bean.NewYorkerCateBean

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import java.util.Date

import unnamed.BundleValidator
import unnamed.BrandPageAdapter
import unnamed.ImageSizeUtil
import unnamed.MessageEvent
import unnamed.NewExclusiveFragment
import unnamed.NewOrdersGiftDialog
import unnamed.NewYorkerPresenter
import unnamed.NewYorkerView
import unnamed.OrdersGiftDetailDialog
import unnamed.ScreenUtils
import unnamed.TimeUtils
import unnamed.UserManager
import unnamed.EventTracker

class NewYorkerActivity : BaseActivity<NewYorkerPresenter>(), NewYorkerView {

    private var pagerAdapter: BrandPageAdapter? = null
    private var exclusiveBean: NewExclusiveBean? = null
    /**
     * Replaced as a whole by each order-status load and each gift-success event; refreshGiftState
     * reads only its first entry.
     */
    private val couponBeanList by lazy { mutableListOf<NewCouponBean>() }
    private val giftDialog by lazy { NewOrdersGiftDialog(this, 2) }
    private val pageList by lazy { mutableListOf<Fragment>() }
    private val detailDialog by lazy {
        OrdersGiftDetailDialog(this)
    }

    companion object {
        /**
         * The bean may be null; it is stored under the class's simple name, the same key onCreate
         * reads back.
         */
        fun start(activity: Activity, exclusiveBean: NewExclusiveBean? = null) {
            val intent = Intent(activity, NewYorkerActivity::class.java)
            intent.putExtra(NewExclusiveBean::class.java.simpleName, exclusiveBean)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no bean was passed, the value is null, and each page later gets exclusive id 0.
        exclusiveBean = intent.getSerializableExtra(NewExclusiveBean::class.java.simpleName)
            .apply(BundleValidator::validate) as NewExclusiveBean?
        val statusBar = findViewById<View>(R.id.mViewStatusBar)
        ImageSizeUtil.setHeight(statusBar, ScreenUtils.getStatusBarHeight(this))
        mPresenter.loadCategories()
        initSuspensionPackage()
        findViewById<ImageView>(R.id.mIvNewBack).setOnClickListener {
            finish()

        }
        findViewById<ImageView>(R.id.mIvBack).setOnClickListener {
            finish()
        }
        // The offset grows more negative as the app bar collapses: at -800 the second back button
        // shows, and at -500 it is hidden.
        findViewById<AppBarLayout>(R.id.mAppBar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
            if (i <= -770) {
                findViewById<ImageView>(R.id.mIvNewBack).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.mIvNewBack).visibility = View.INVISIBLE
            }
        })
        // is_like is 1 only when the screen was opened with an exclusive bean.
        EventTracker.trackEvent(
            this,
            "view_new_page",
            hashMapOf(
                "user_id" to UserManager.getUserId(),
                "is_new" to if (UserManager.getUserInfo().isNew) 1 else 0,
                "is_like" to if (exclusiveBean != null) 1 else 0
            )
        )
    }

    /**
     * 展示礼包
     */
    fun showSuspensionPackage() {
        findViewById<FrameLayout>(R.id.mFlSuspensionPackage).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.mFlSuspensionPackage).setBackgroundResource(R.mipmap.ic_new_yorker_red_point)
        // Tag 1 lasts for the rest of this activity and sends later clicks to the detail dialog.
        findViewById<FrameLayout>(R.id.mFlSuspensionPackage).tag = 1
    }

    fun initSuspensionPackage() {
        //未登录
        if (!UserManager.isLogin()) {
            findViewById<FrameLayout>(R.id.mFlSuspensionPackage).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.mFlSuspensionPackage).setBackgroundResource(R.mipmap.ic_new_yorker_red_packet)
        } else {
            // Passing true means a status-1 result only shows the widget and opens no dialog.
            mPresenter.loadOrderStatus(true)
        }
        findViewById<FrameLayout>(R.id.mFlSuspensionPackage).setOnClickListener {
            // Clicks read the tag each time, so the branch follows the latest
            // showSuspensionPackage call.
            if (findViewById<FrameLayout>(R.id.mFlSuspensionPackage).tag != null &&
                findViewById<FrameLayout>(R.id.mFlSuspensionPackage).tag is Int &&
                1 == findViewById<FrameLayout>(R.id.mFlSuspensionPackage).tag as Int
            ) {
                detailDialog.showDialog()
                // With an empty list, the dialog opens without a setCouponList call.
                if (couponBeanList.isNotEmpty()) {
                    detailDialog.setCouponList(couponBeanList)
                }
            } else {
                giftDialog.showDialog()
            }
            // The widget hides while a dialog is open; the dismiss listeners below make it visible
            // again.
            findViewById<FrameLayout>(R.id.mFlSuspensionPackage).visibility = View.INVISIBLE
        }
        giftDialog.setOnDismissListener {
            findViewById<FrameLayout>(R.id.mFlSuspensionPackage).visibility = View.VISIBLE
        }
        detailDialog.setOnDismissListener {
            findViewById<FrameLayout>(R.id.mFlSuspensionPackage).visibility = View.VISIBLE
        }
        // Closing only hides the widget and leaves its tag as it is.
        findViewById<ImageView>(R.id.mIvMainClosePackage).setOnClickListener {
            findViewById<FrameLayout>(R.id.mFlSuspensionPackage).visibility = View.INVISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_yorker
    }

    override fun createPresenter(): NewYorkerPresenter {
        return NewYorkerPresenter(this, this)
    }

    override fun onCategoriesLoaded(data: List<NewYorkerCateBean>) {
        data.forEach {
            findViewById<TabLayout>(R.id.mTlTabLayout).addTab(findViewById<TabLayout>(R.id.mTlTabLayout).newTab())
            // Pages are added in the same order as the data, so tab index i matches data[i].
            pageList += NewExclusiveFragment.newInstance(it.id, exclusiveBean?.id ?: 0)
        }
        val fm = supportFragmentManager
        pagerAdapter = BrandPageAdapter(fm, null, pageList)
        findViewById<ViewPager>(R.id.mVpPage)?.adapter = pagerAdapter
        // Keeps up to five pages on each side of the current one in memory.
        findViewById<ViewPager>(R.id.mVpPage)?.offscreenPageLimit = 5
        findViewById<TabLayout>(R.id.mTlTabLayout)?.setupWithViewPager(findViewById(R.id.mVpPage))
        // Titles are set after setupWithViewPager because setup rebuilds the tabs from the
        // adapter, which drops the tabs added above.
        for (i in data.indices) {
            findViewById<TabLayout>(R.id.mTlTabLayout)?.getTabAt(i)?.apply {
                setText(data[i].name)
            }
        }
    }

    fun slideBackButton(slideIn: Boolean) {
        // Sliding in moves the button from -200 to 0 on the x axis; sliding out moves it from -300
        // to -400.
        val animator: ObjectAnimator = if (slideIn) {
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.mIvNewBack),
                "translationX",
                -200f,
                0f
            )

        } else {
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.mIvNewBack),
                "translationX",
                -300f,
                -400f
            )

        }

        animator.duration = 500 // 设置动画持续时间，单位为毫秒
        animator.start() // 启动动画
    }

    override fun onOrderStatusLoaded(data: NewOrderStatusCouponBean, show: Boolean) {
        couponBeanList.clear()
        // A null list from the server leaves couponBeanList empty.
        couponBeanList.addAll(data.list ?: mutableListOf())
        // Status 1 with show true, from the first load, makes the widget visible; with show false,
        // after login, it opens the detail dialog with no coupons. Status 2 checks the first
        // coupon's date. Any other status hides the widget.
        when (data.status) {
            1 -> {
                if (show) {
                    findViewById<FrameLayout>(R.id.mFlSuspensionPackage).visibility =
                        View.VISIBLE
                } else {
                    refreshGiftState(false)
                }
            }

            2 -> {
                refreshGiftState(true)
            }

            else -> {
                giftDialog.dismissIfShowing()
                findViewById<FrameLayout>(R.id.mFlSuspensionPackage).visibility =
                    View.INVISIBLE
            }
        }
    }

    fun refreshGiftState(isOldUser: Boolean) {
        if (isOldUser) {
            if (couponBeanList.isNotEmpty()) {
                val couponBean = couponBeanList[0]
                // addDate is in seconds and is scaled to milliseconds, so 1,700,000 becomes
                // 1,700,000,000 ms.
                val diff = TimeUtils.daysUntil(Date(couponBean.addDate * 1000))
                // A result of 1 or less shows the package and sets tag 1; any larger result leaves
                // the widget unchanged.
                if (diff <= 1) {
                    showSuspensionPackage()
                }
            }
        } else {
            // Called with false, this opens the detail dialog and passes a null coupon list.
            detailDialog.showDialog()
            detailDialog.setCouponList(null)
        }
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.getAction()) {
            "KEY_ACTION_NEW_YOURKER_CLICK_ROB_PACKAGE" -> {
                // The gift dialog is closed first, then the detail dialog opens in its place.
                giftDialog.dismissIfShowing()
                refreshGiftState(false)
            }

            //领取成功
            "KEY_ACTION_GET_GIFT_SUCCESS" -> {
                couponBeanList.clear()
                // The event's data is cast to a collection of coupons; it replaces the list, and
                // showSuspensionPackage then sets tag 1.
                couponBeanList.addAll(model.getData().apply(BundleValidator::validate) as Collection<NewCouponBean>)
                showSuspensionPackage()
            }

            //新人专享登录事件
            "KEY_ACTION_ROB_PACKAGE_NEW_YORKER_LOGIN_EVENT" -> {
                // Reloads with show false, so a status-1 result after login opens the detail
                // dialog at once.
                mPresenter.loadOrderStatus(false)
            }
        }
    }


}
