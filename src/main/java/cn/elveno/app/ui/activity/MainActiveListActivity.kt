/*
 * Shows one promotional activity's goods in a two-column grid below a banner header.
 * ActiveListPresenter loads them by specActiveId, falling back to "0", with page 0 for refresh and
 * 1 for more. showData sets the header image, grid background and title from the activity info,
 * then replaces or appends goods. finishLoading and stopLoading end the refresh layout's
 * animations. The header takes adapter position 0, so clicks and insert notifications shift goods
 * positions by one. The screen also sends page-view events and shows a go-to-top button once the
 * list is scrolled down.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.LimitSecondChildBean
import cn.elveno.app.bean.MainActiveListBean
import unnamed.LimitSecondAdapter as MainActiveListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_main_active_list.*
import unnamed.ActiveListPresenter
import unnamed.ActiveListView
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.OnItemClickListener
import unnamed.RecyclerSpacing
import unnamed.UserManager

class MainActiveListActivity : BaseActivity<ActiveListPresenter>(), ActiveListView {
    private var specActiveId: String? = null
    /**
     * Comes from the "index" extra. A value of 0 sends source "active_2" to the goods detail and
     * fires "view_model_active1_page"; any other value sends "active_1" and fires
     * "view_model_active2_page".
     */
    private var index: Int = 0
    /**
     * Refers to mMainActiveList declared below; this works because both are lazy and are created
     * on first use.
     */
    private val mMainActiveListAdapter: MainActiveListAdapter by lazy { MainActiveListAdapter(this, mMainActiveList) }
    private val mMainActiveList: MutableList<LimitSecondChildBean> by lazy { ArrayList<LimitSecondChildBean>() }
    /**
     * Inflated once and kept, so showData can later find the banner image view inside this header.
     */
    private val mListHeader: View by lazy {
        View.inflate(this, R.layout.layout_main_active_list_header, null)
    }

    override fun getLayoutId() = R.layout.activity_main_active_list

    override fun createPresenter() = ActiveListPresenter(this, this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        index = intent.getIntExtra("index", 0)
        specActiveId = intent.getStringExtra("specActiveId")
        initTitleBar("")
        mRvCommonList.setHasFixedSize(true)
        // Puts the header at adapter position 0, which the span lookup, the click handler and
        // notifyItemRangeInserted all rely on.
        mMainActiveListAdapter.addHeaderView(mListHeader)
        val lm = GridLayoutManager(this, 2)
        // header and footer rows span the whole grid width
        lm.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With spanCount 2, the header and footer each take a full row, while goods take
                // one span each, giving two goods per row.
                return if (mMainActiveListAdapter.isHeader(position) || mMainActiveListAdapter.isFooter(position)) lm.spanCount else 1
            }
        })
        mRvCommonList.run {
            layoutManager = lm
            adapter = this@MainActiveListActivity.mMainActiveListAdapter
            RecyclerSpacing.addSpacing(
                this,
                10,
                true
            )
        }

        // The first page is requested directly on creation; pull-to-refresh repeats the same call
        // with page 0.
        presenter.loadActiveList(specActiveId ?: "0", 0)
        (mSRFreshList as SmartRefreshLayout).let {
            it.setOnRefreshListener {
                presenter.loadActiveList(specActiveId ?: "0", 0)
            }
            it.setOnLoadMoreListener {
                presenter.loadActiveList(specActiveId ?: "0", 1)
            }
        }
        mMainActiveListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Position 0 is the header, so goods index is position - 1. A missing item or id
                // gives 0 as the goods id.
                if (position != 0) {
                    GoodsDetailActivity.launcher.start(
                        this@MainActiveListActivity,
                        if (index == 0) {
                            "active_2"
                        } else {
                            "active_1"
                        },
                        mMainActiveListAdapter.getItem(position - 1)?.id ?: 0
                    )
                }
            }
        })
        // seq is the 1-based index. common_id joins the activity id, the screen's current title
        // and the user id with underscores.
        EventTracker.trackEvent(
            this,
            "view_active_page",
            mapOf(
                "activeId" to (specActiveId ?: ""),
                "seq" to index + 1,
                "common_id" to "${specActiveId}_${title}_${UserManager.getUserId()}"
            )
        )
        if (index == 0) {
            EventTracker.trackEvent(
                this, "view_model_active1_page",
                mapOf(
                    "user_id" to UserManager.getUserId(),
                    "is_new" to if (UserManager.getUserInfo().isNew) 1 else 0
                )
            )
        } else {
            EventTracker.trackEvent(
                this, "view_model_active2_page",
                mapOf(
                    "user_id" to UserManager.getUserId(),
                    "is_new" to if (UserManager.getUserInfo().isNew) 1 else 0
                )
            )
        }
        mTvGoTop.setOnClickListener {
            mRvCommonList.smoothScrollToPosition(0)
        }
        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll since the listener was attached. Scrolling up
            // subtracts: after 30 px down and 25 px up it is 5, so the button is hidden.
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

    override fun onBackClick() {
        finish()
    }

    override fun showData(data: MainActiveListBean, page: Int) {
        data.active?.let {
            // The header image, background and title are updated only when the activity has a
            // non-empty pic.
            if (it.pic?.isNotEmpty() == true) {
                ImageLoader.loadImage(
                    this, it.pic ?: "",
                    mListHeader.findViewById<ImageView>(
                        R.id.mIvGoodAndDayBg
                    )
                )
                // backgroundColor is taken as hex digits without '#'. For example, "FF6600"
                // becomes "#FF6600"; a string Color.parseColor cannot read throws
                // IllegalArgumentException.
                mRvCommonList.setBackgroundColor(Color.parseColor("#${it.backgroundColor}"))
                mTvTitleTextCenter.text = it.title ?: ""
            }
        }
        if (page == 0) mMainActiveList.clear()
        val start = mMainActiveList.size
        mMainActiveList.addAll(data.goods?.data ?: ArrayList())
        if (page == 0) {
            mMainActiveListAdapter.notifyDataSetChanged()
        } else {
            // Shifted by one for the header. Example: with 20 goods held and 10 more arriving,
            // start is 20 and adapter positions 21 to 30 are reported as inserted.
            mMainActiveListAdapter.notifyItemRangeInserted(start + 1, mMainActiveList.size - start)
        }
    }

    /**
     * Page 0 ends the refresh animation; any other page ends load-more.
     */
    override fun finishLoading(page: Int) {
        if (page == 0) {
            (mSRFreshList as SmartRefreshLayout).finishRefresh()
        } else {
            (mSRFreshList as SmartRefreshLayout).finishLoadMore()
        }
    }

    /**
     * Switches the footer to its no-more-data state so further load-more pulls stop.
     */
    override fun stopLoading() {
        (mSRFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }

    companion object ActiveListLauncher {
        /**
         * index and specActiveId travel as intent extras that onCreate reads back.
         */
        fun launch(activity: Activity, index: Int, specActiveId: String) {
            val intent = Intent(activity, MainActiveListActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("specActiveId", specActiveId)
            activity.startActivity(intent)
        }
    }
}
