/*
 * Shows the user's coupons in a list with pull-to-refresh, and appends a fixed "no more" footer to
 * it. The presenter is asked for load type 0 (refresh) or 1 (next page), and answers through
 * showCoupons and onLoadFinished. mCouponList is handed to the adapter at creation, and each
 * change to it is followed by a matching notify call. Load-more is switched off during setup, so
 * after the initial load only a refresh calls the presenter again, unless load-more is re-enabled.
 * The countdown in CountDownUtils is cancelled when the screen is destroyed.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.CouponBean
import kotlinx.android.synthetic.main.activity_coupon_my_list.*
import unnamed.CountDownUtils
import unnamed.CouponListAdapter
import unnamed.CouponPresenter
import unnamed.CouponView
import unnamed.ImageSizeUtil
import unnamed.RecyclerSpacing

class MyCouponListActivity : BaseActivity<CouponPresenter>(), CouponView {
    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_my_list

    }

    private val mCouponList: MutableList<CouponBean> by lazy { mutableListOf<CouponBean>() }
    private val mMyCouponAdapter: CouponListAdapter by lazy { CouponListAdapter(this, mCouponList) }
    private val mNoMoreFooter: View by lazy {
        (View.inflate(this, R.layout.activity_common_list_no_more, null) as View)
    }


    override fun onBackClick() {
        finish()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar(getString(R.string.my_coupon))
        mNoMoreFooter.findViewById<TextView>(R.id.mTvNoMore)?.let {
            it.text = getString(R.string.coupon_no_more_tips)
        }
        // footer spans the list width minus the 15 + 15 side spacing
        ImageSizeUtil.setViewWidth(
            mNoMoreFooter.findViewById<TextView>(R.id.mTvNoMore),
            ImageSizeUtil.getScreenWidth() - 30
        )

        mRvCommonList.layoutManager = LinearLayoutManager(this)
        mRvCommonList.setHasFixedSize(true)
        mRvCommonList.adapter = mMyCouponAdapter
        mRvCommonList.setEmptyView(mEmptyView)
        // The footer is added once, up front, and nothing here removes it, so it stays at the end
        // of the list on every load.
        mMyCouponAdapter.addFooterView(mNoMoreFooter)
        RecyclerSpacing.addSpacingEach(
            mRvCommonList,
            15,
            15,
            15,
            0,
            false
        )
        // The first load uses type 0, the same as a pull-to-refresh, so it replaces the list
        // rather than appending to it.
        presenter.loadCouponList(0)

        mSRFreshList.setOnRefreshListener {
            presenter.loadCouponList(0)
        }

        // load type 1: append the next page
        mSRFreshList.setOnLoadMoreListener {
            presenter.loadCouponList(1)
        }
        // This overrides the load-more listener registered above, so that listener is only called
        // if load-more is enabled elsewhere.
        mSRFreshList.setEnableLoadMore(false)
        mTvGoTop.setOnClickListener {
            mRvCommonList.smoothScrollToPosition(0)
        }
        // show the back-to-top button once the list has scrolled more than 10px
        mRvCommonList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Keeps the running sum of dy. For example, 20 down and then 15 up gives 5, which
                // hides the button.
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

            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is cancelled after super.onDestroy, when the activity is already
        // finishing.
        CountDownUtils.cancelCountDown()
    }

    override fun createPresenter(): CouponPresenter {
        return CouponPresenter(this, this)
    }

    override fun showCoupons(data: List<CouponBean>, page: Int) {
        // Page 0 clears the list first. Any other page appends to it.
        if (page == 0) {
            mCouponList.clear()
        }
        mCouponList.addAll(data)
        if (page == 0) {
            mMyCouponAdapter.notifyDataSetChanged()
        } else {
            // For example, with 8 coupons shown and 4 arriving, size is 12 and this inserts at 8
            // with a count of 4.
            mMyCouponAdapter.notifyItemRangeInserted(mCouponList.size - data.size, data.size)
        }
    }

    override fun onLoadFinished(type: Int) {
        // Type 0 stops the refresh indicator. Any other value stops the load-more indicator.
        if (type == 0) {
            mSRFreshList.finishRefresh()
        } else {
            mSRFreshList.finishLoadMore()
        }
    }

    /**
     * The companion is named launcher, so MyCouponListActivity.launcher.start and
     * MyCouponListActivity.start both reach this method.
     */
    companion object launcher {
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(activity, MyCouponListActivity::class.java)
            )
        }
    }
}
