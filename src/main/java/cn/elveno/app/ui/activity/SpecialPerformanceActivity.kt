/*
 * Shows a special topic page: a banner, a promotion description, a live countdown and three tabs
 * of SpecialPerformanceFragment lists for the topic id passed through start. onCreate builds the
 * tabs and asks the presenter to load the topic. showSpecial renders the banner and tier text,
 * then posts the topic's eDateTime as KEY_ACTION_UPDATE_SPECIAL_ACTIVE_TIME, which
 * onEventMainThread turns into a countdown. The title arrives separately as
 * KEY_ACTION_SET_SPECIAL_TITLE. Only the third tab enables the price-order control, whose taps
 * toggle priceOrder and broadcast it.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.SpecialPerformanceBean

import kotlinx.android.synthetic.main.activity_special_performance.*

import unnamed.CateGoryPageAdapter
import androidx.core.content.ContextCompat
import unnamed.CountDownCallback
import unnamed.CountDownUtils
import unnamed.EventBusHelper
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.MessageEvent
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
import unnamed.SpecialPerformanceFragment
import unnamed.SpecialPerformancePresenter2
import unnamed.SpecialPerformanceView
import unnamed.UserManager

class SpecialPerformanceActivity : BaseActivity<SpecialPerformancePresenter2>(), SpecialPerformanceView {
    companion object {
        fun start(activity: Activity, specialId: String?) {
            val intent = Intent(activity, SpecialPerformanceActivity::class.java)
            intent.putExtra("specialId", specialId)
            activity.startActivity(intent)
        }
    }

    /**
     * Stays null if the intent has no "specialId" extra; uses below substitute an empty string,
     * except the common_id text.
     */
    private var specialId: String? = null
    private var priceOrder = false

    override fun getLayoutId(): Int {
        return R.layout.activity_special_performance
    }

    override fun onBackClick() {
        this.finish()
    }

    override fun createPresenter(): SpecialPerformancePresenter2? {
        return SpecialPerformancePresenter2(this, this)
    }

    /**
     * Also logs view_topic_page2 with common_id built as topic id then user id, e.g. topic "88"
     * and user 42 give "88_42".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        specialId = intent.getStringExtra("specialId")
        initTitleBar("")
        // Fragment types 3, 0 and 1 line up with the goods, sales and price titles in
        // mSpecialPageAdapter; the position == 2 check below depends on that order.
        mSearchPageList.add(SpecialPerformanceFragment.newInstance(3, specialId ?: ""))
        mSearchPageList.add(SpecialPerformanceFragment.newInstance(0, specialId ?: ""))
        mSearchPageList.add(SpecialPerformanceFragment.newInstance(1, specialId ?: ""))

        mVpPage?.adapter = mSpecialPageAdapter
        // With three pages, a limit of 3 keeps every tab fragment alive once created.
        mVpPage?.offscreenPageLimit = 3
        mVpPage.currentItem = 0
        mTlTabLayout.setupWithViewPager(mVpPage)
        // Starts loading the topic; rendering happens in showSpecial, the SpecialPerformanceView
        // method below.
        presenter.loadSpecialPerformance(specialId ?: "")

        mVpPage.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == 2) {
                    mIvOrderType.setColorFilter(ContextCompat.getColor(this@SpecialPerformanceActivity, R.color.color_price))
                    mFlOrderType.isClickable = true
                    // Re-installed each time the price tab is selected; priceOrder is a field, so
                    // the direction is kept across tab switches.
                    mFlOrderType.setOnClickListener {
                        priceOrder = !priceOrder
                        if (priceOrder) {
                            mIvOrderType.setImageResource(R.mipmap.price_high)
                        } else {
                            mIvOrderType.setImageResource(R.mipmap.price_low)

                        }
                        EventBusHelper.post(MessageEvent("KEY_ACTION_PRICE_ORDER_TYPE", priceOrder))
                    }
                } else {
                    mFlOrderType.isClickable = false
                    mIvOrderType.colorFilter = null
                }
            }
        })

        //统计
        EventTracker.trackEvent(this, "view_topic_page2",
                mapOf("topic_id" to (specialId ?: ""), "user_id" to UserManager.getUserId(), "is_new" to if (UserManager.getUserInfo().isNew) 1 else 0, "common_id" to "${specialId}_${UserManager.getUserId()}"))
    }

    private val mSpecialPageAdapter by lazy {
        CateGoryPageAdapter(supportFragmentManager, listOf(getString(R.string.mall_goods), getString(R.string.mall_sales), getString(R.string.mall_price)), mSearchPageList)
    }

    private val mSearchPageList: MutableList<Fragment> by lazy {
        arrayListOf<Fragment>()
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            "KEY_ACTION_SET_SPECIAL_TITLE" -> {
                mTvTitleTextCenter.text = model.value.toString()
            }
            "KEY_ACTION_UPDATE_SPECIAL_ACTIVE_TIME" -> {
                // A null eDateTime or a value that is not a Long ends the handler here, so no
                // countdown starts.
                val time = model.value as? Long ?: return
                // The value is multiplied by 1000 before being passed, so it is taken to be in
                // seconds, e.g. 3600 becomes 3600000.
                CountDownUtils.startCountDown(time * 1000, object : CountDownCallback {
                    override fun onTick(day: Int, hour: Int, minute: Int, second: Int) {
                        // Hour, minute and second are zero-padded to two digits but the day count
                        // is not: 1 day 5 h 3 m 9 s shows as "1天05小时03分09秒".
                        mTvOverTime.text = "${day}天${if (hour < 10) "0$hour" else hour.toString()}小时${if (minute < 10) "0$minute" else minute.toString()}分${if (second < 10) "0$second" else second.toString()}秒"
                    }
                })
            }
        }
    }

    /**
     * Picks the promotion text by activeType: 0 lists amount tiers, 1 lists quantity tiers, and
     * any other type or a null topic hides mTvActiveDesc.
     */
    override fun showSpecial(data: SpecialPerformanceBean) {
        val specialTopicBean = data.topic
        if (specialTopicBean != null) {
            ImageLoader.loadImage(this, specialTopicBean.slide, mIvGoodsImg)
        }
        if (specialTopicBean != null && specialTopicBean.activeType == 0) {
            val fullPrice = specialTopicBean.appDiscountsFullPrice
            val usePrice = specialTopicBean.appDiscountsUsePrice
            // Both lists must be non-empty; the loop reads usePrice at every index of fullPrice,
            // so usePrice needs at least as many entries.
            if (fullPrice != null && !fullPrice.isEmpty() && usePrice != null && !usePrice.isEmpty()) {
                mTvActiveDesc.visibility = View.VISIBLE
                val stringBuilder = StringBuilder()
                // For fullPrice [100, 200] and usePrice [10, 30] this builds "满100减10 满200减30 ",
                // with a space after each tier.
                for (i in 0 until fullPrice.size) {
                    stringBuilder.append("满").append(fullPrice[i])
                    stringBuilder.append("减").append(usePrice[i])
                    stringBuilder.append(" ")
                }
                // Drops the trailing space left by the last tier; the non-empty check guarantees
                // at least one tier was appended.
                mTvActiveDesc.text = stringBuilder.toString().substring(0, stringBuilder.length - 1)
            } else {
                mTvActiveDesc.visibility = View.GONE
            }
        } else if (specialTopicBean != null && 1 == specialTopicBean.activeType) {
            val fullNum = specialTopicBean.appDiscountsFullNum
            val fullDiscount = specialTopicBean.appDiscountsFullRebate
            if (fullDiscount != null && !fullDiscount.isEmpty() && fullNum != null && !fullNum.isEmpty()) {
                mTvActiveDesc.visibility = View.VISIBLE
                val stringBuilder = StringBuilder()
                // Same pattern by item count: fullNum [2, 3] with fullDiscount [9, 8] gives
                // "满2件打9折 满3件打8折"; fullDiscount must be at least as long as fullNum.
                for (i in 0 until fullNum.size) {
                    stringBuilder.append("满").append(fullNum[i])
                    stringBuilder.append("件打").append(fullDiscount[i])
                    stringBuilder.append("折").append(" ")
                }
                mTvActiveDesc.text = stringBuilder.toString().substring(0, stringBuilder.length - 1)
            } else {
                mTvActiveDesc.visibility = View.GONE
            }
        } else {
            mTvActiveDesc.visibility = View.GONE
        }
        // Posted even for a null topic, in which case the value is null and the countdown handler
        // above returns early.
        EventBusHelper.post(MessageEvent("KEY_ACTION_UPDATE_SPECIAL_ACTIVE_TIME", specialTopicBean?.eDateTime))
    }
}
