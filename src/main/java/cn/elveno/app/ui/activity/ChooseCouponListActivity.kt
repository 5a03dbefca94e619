/*
 * Lists coupons handed over through the intent and marks the one already chosen, with no
 * refreshing or paging. start() packs the list and the current choice into extras. onCreate
 * unpacks them, sets up the recycler with a no-more footer, marks the chosen coupon and fills the
 * adapter. The no-use button posts an event-bus message and closes the screen, and a go-use event
 * received through onEventMainThread closes it too.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.CouponBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_choose_coupons_list.*
import unnamed.ActivityPresenter
import unnamed.BundleValidator
import unnamed.CountDownUtils
import unnamed.CouponAdapter
import unnamed.HomeView
import unnamed.ImageSizeUtil
import unnamed.MessageEvent
import unnamed.RecyclerSpacing
import unnamed.EventBusHelper

class ChooseCouponListActivity : BaseActivity<ActivityPresenter>(), HomeView {
    /**
     * Replaced with the intent's list in onCreate; the lazy adapter is first touched after that,
     * so it is built over the real list.
     */
    private var coupons: List<CouponBean> = ArrayList()
    private var chosenCoupon: CouponBean? = null
    private val couponAdapter: CouponAdapter by lazy { CouponAdapter(this, coupons) }

    override fun createPresenter(): ActivityPresenter = ActivityPresenter(this, this)

    override fun getLayoutId(): Int = R.layout.activity_choose_coupons_list

    override fun onBackClick() {
        finish()
    }

    private val noMoreFooter: View by lazy { View.inflate(this, R.layout.view_no_more, null) }

    companion object {
        fun start(activity: Activity, coupons: List<CouponBean>, chosenCoupon: CouponBean?) {
            val intent = Intent(activity, ChooseCouponListActivity::class.java)
            // The list is cast to Serializable so it can travel as a single extra keyed by the
            // CouponBean simple class name.
            intent.putExtra(CouponBean::class.java.simpleName, coupons as Serializable)
            intent.putExtra("chooseCoupon", chosenCoupon)
            activity.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar(getString(R.string.choose_coupon))

        val serializableExtra = intent.getSerializableExtra(CouponBean::class.java.simpleName)
        BundleValidator.validate(serializableExtra)
        this.coupons = serializableExtra as List<CouponBean>
        // Null when no coupon was chosen before.
        this.chosenCoupon = intent.getSerializableExtra("chooseCoupon") as CouponBean?

        noMoreFooter.findViewById<TextView>(R.id.mTvNoMore)?.text = getString(R.string.no_more_coupons)
        // The footer text width is the screen width minus 30, in whatever unit ImageSizeUtil works
        // in.
        ImageSizeUtil.setWidth(noMoreFooter.findViewById<TextView>(R.id.mTvNoMore), ImageSizeUtil.getScreenWidth() - 30)


        mRvCommonList.layoutManager = LinearLayoutManager(this)
        mRvCommonList.setHasFixedSize(true)
        mRvCommonList.adapter = couponAdapter
        couponAdapter.addFooterView(noMoreFooter)
        RecyclerSpacing.addSpacingEach(mRvCommonList, 15, 0, 15, 10, false)

        (mSRFreshList as SmartRefreshLayout).setEnableRefresh(false)
        (mSRFreshList as SmartRefreshLayout).setEnableLoadMore(false)
        (mSRFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()

        mTvNoUse.setOnClickListener {
            EventBusHelper.post(MessageEvent("KEY_ACTION_NO_CHOOSE_COUPONE_USE", null))
            finish()
        }

        // Mark the previously chosen coupon as checked
        chosenCoupon?.let {
           // indexOfFirst returns -1 when no id matches, and takeIf drops that case; otherwise
           // isCheck is set on the matching element before setData hands the list to the adapter.
           coupons.indexOfFirst { c -> c.id == it.id  }.takeIf { p -> p >= 0 }?.apply { coupons[this].isCheck = true }
        }

        couponAdapter.setData(coupons)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any countdown running through CountDownUtils when this screen is destroyed.
        CountDownUtils.cancelCountDown()
    }

    override fun onEventMainThread(messageEvent: MessageEvent) {
        // Only the go-use action closes the screen; every other action is ignored here.
        when(messageEvent.action) {
            "KEY_ACTION_CHOOSE_COUPONE_GO_USE" -> finish()
        }
    }

}
