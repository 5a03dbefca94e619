/*
 * Shows a product's reviews in two pager tabs, all reviews and good reviews, built once the
 * presenter delivers comment counts for the goods id from the intent. Each tab gets a custom text
 * view, and updateTabStyles recolors both so the selected one is blue with white text and the
 * other gray. It runs on every page change and once during setup. The start tab is chosen from the
 * total count, and a view event is tracked with the user and goods ids.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.elveno.app.R
import cn.elveno.app.base.AppApplication
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.CommentNumBean
import cn.elveno.app.widget.loading.LoadingProgress
import kotlinx.android.synthetic.main.activity_comment_list_layout.*
import unnamed.BrandPageAdapter
import unnamed.CommentListFragment
import unnamed.CommentListPresenter
import unnamed.CommentListView
import unnamed.EventTracker
import unnamed.ImageSizeUtil
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
import unnamed.ScreenUtils
import unnamed.UserManager

/**
 * 评论列表页
 */
class CommentListActivity : BaseActivity<CommentListPresenter>(),CommentListView {

    companion object Launcher {
        /**
         * Passes goodsId under the key that onCreate reads; a missing extra defaults to 0.
         */
        fun launch(activity: Activity, goodsId: Int) {
            val intent = Intent(activity, CommentListActivity::class.java)
            intent.putExtra("goodsId", goodsId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_list_layout
    }

    private var goodsId:Int=0
    val mLoadingProgress by lazy { LoadingProgress(this) }
    /**
     * Filled in showCommentNum with one fragment per tab, type 0 first and type 1 second, matching
     * the order of the tab titles.
     */
    val mSearchPageList by lazy { mutableListOf<Fragment>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes the placeholder view to the status bar height so the content starts below it.
        ImageSizeUtil.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight(this))
        goodsId = intent.getIntExtra("goodsId", 0)
        mIvBack.setOnClickListener { finish() }
        // Tabs and pages are built only when the counts arrive in showCommentNum; until then the
        // pager has no adapter.
        presenter.loadCommentNum(goodsId)

    }

    override fun createPresenter(): CommentListPresenter {
        return CommentListPresenter(this, this)
    }

    override fun setLoading(isLoading: Boolean) {
        setLoadingView(isLoading, mLoadingProgress)
    }

    override fun showCommentNum(data: CommentNumBean) {
        // A count of 0 puts a fixed placeholder in the tab title instead of the number.
        val adapter = BrandPageAdapter(supportFragmentManager, listOf(
            AppApplication.getInstance().getString(R.string.order_goods_comments, if (data.goodsCommentNum == 0) "暂无" else data.goodsCommentNum.toString()),
            AppApplication.getInstance().getString(R.string.good_goods_comments, if (data.highCommentNum == 0) "暂无" else data.highCommentNum.toString())
        ), mSearchPageList)
        // The fragments are added after the list is handed to the adapter but before the adapter
        // is attached to the pager, so both pages exist when the pager first asks for them.
        mSearchPageList.add(CommentListFragment.newInstance(goodsId, 0))
        mSearchPageList.add(CommentListFragment.newInstance(goodsId, 1))
        mVpPage?.adapter = adapter
        // setupWithViewPager creates the tabs from the adapter titles, so custom tab views can
        // only be assigned after this call.
        mTlTabLayout.setupWithViewPager(mVpPage)
        mVpPage.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        updateTabStyles(false)
                    }
                    1 -> {
                        updateTabStyles(true)
                    }
                }
            }

        })
        // Each tab's custom view is inflated from item_comment_type; updateTabStyles later looks
        // up mTvTabName inside it, so that layout must keep this id.
        for (i in 0 until adapter.count) {
            val tab = mTlTabLayout.getTabAt(i)
            val tabView = View.inflate(this, R.layout.item_comment_type, null) as TextView
            tabView.text = adapter.getPageTitle(i)
            tab?.customView = tabView
        }
        //根据商品有无评论来确定默认选中的评论tab页(有评论默认展示全部评论)
        if (data.goodsCommentNum == 0) {
            // With no comments at all the good-reviews tab opens first; for example
            // goodsCommentNum 0 selects page 1 even when highCommentNum is also 0.
            mVpPage.currentItem = 1
            updateTabStyles(true)
        } else {
            // Styles are applied directly because setting the page that is already current does
            // not report a page change to the listener.
            mVpPage.currentItem = 0
            updateTabStyles(false)
        }
        // The user id is read from UserManager at the moment the tabs are built.
        EventTracker.trackEvent(this,"view_comment", mapOf("userId" to UserManager.getUserId(), "goods_id" to goodsId))
    }

    /**
     * 高亮选中的评论类型tab页
     * @param isGoodComment 是否是好评tab页
     */
    fun updateTabStyles(isGoodComment: Boolean) {
        if (isGoodComment) {
            // Tab 1 becomes the highlighted tab and tab 0 returns to the gray rounded background;
            // the else branch mirrors this with the indexes swapped.
            mTlTabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.mTvTabName)?.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_color))
            mTlTabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.mTvTabName)?.setTextColor(ContextCompat.getColor(this, R.color.white))
            mTlTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.mTvTabName)?.setBackgroundResource(R.drawable.shape_gray_bg_radius)
            mTlTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.mTvTabName)?.setTextColor(ContextCompat.getColor(this, R.color.word_color3))

        } else {
            mTlTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.mTvTabName)?.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_color))
            mTlTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.mTvTabName)?.setTextColor(ContextCompat.getColor(this, R.color.white))
            mTlTabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.mTvTabName)?.setBackgroundResource(R.drawable.shape_gray_bg_radius)
            mTlTabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.mTvTabName)?.setTextColor(ContextCompat.getColor(this, R.color.word_color3))
        }
    }
}
