/*
 * Runs a search screen: a header with stored search-history tags and hot-word tags sits above a
 * two-column grid of recommended items that RecommendedPresenter loads page by page. initView
 * wires the header and the grid, then asks for page 0. The presenter answers through
 * showRecommended, setLoading and showNoMoreData. Tag taps, keyboard hiding and history refreshes
 * all go through EventBusUtils as MessageEvent actions. Hot words arrive from outside through
 * setHotWords. History is stored as a JSON string in SpUtils, and each change to it must be
 * followed by refreshSearchHistory to rebuild the header.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.bean.ListPageBean
import cn.elveno.app.bean.RecommendedBean
import cn.elveno.app.bean.SearchHotWordBean
import cn.elveno.app.config.ConfigServer
import cn.elveno.app.ui.activity.WebWithTitleActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qiyukf.unicorn.widget.flowlayout.TagFlowLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_find.*
import java.util.LinkedList

class SearchFragment : BaseFragment<RecommendedPresenter>(),RecommendedListView{
    companion object {
        /**
         * The flag is saved under "isEmpty", which initView reads; true makes the grid show the
         * no-result header instead of the search header.
         */
        fun newInstance(isEmpty:Boolean):SearchFragment{
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("isEmpty",isEmpty)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var hotWords:List<SearchHotWordBean>?=null
    private var historyAdapter:HistoryTagAdapter?=null
    private var hotAdapter:HotWordAdapter?=null
    /**
     * Set in initView from the arguments, falling back to false when there are none.
     */
    private var isEmptyMode:Boolean = false
    private var searchHistory:List<String> = arrayListOf()

    fun setupSearchViews() {
        // A history tag tap asks the host to run a search with that tag's text; returning true
        // marks the tap as handled.
        listHeader.findViewById<TagFlowLayout>(R.id.mRvSearchHistory).setOnTagClickListener { view, position, parent ->
            EventBusUtils.post(MessageEvent("KEY_ACTION_GO_SEARCH",historyAdapter?.getItem(position)))

            true
        }
        // A hot word with a url goes first to UrlRouter.dispatchUrl, and the web page opens only
        // when that call returns true, with the API_INDEX base url put in front of the hot word's
        // url. A hot word without a url is searched like a history tag.
        listHeader.findViewById<TagFlowLayout>(R.id.mRvSearchHot).setOnTagClickListener { view, position, parent ->
            hotAdapter?.getItem(position)?.let {
                if (!it.url.isNullOrEmpty()){
                    if (UrlRouter.dispatchUrl(hostActivity!!, it.url)){
                        WebWithTitleActivity.start(hostActivity!!, ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX) + it.url)
                    }
                } else{
                    EventBusUtils.post(MessageEvent("KEY_ACTION_GO_SEARCH",it.hotword))
                }
            }

            true
        }
        // Fills the history section now, so this call needs hostActivity to be set.
        refreshSearchHistory()
        // The keyboard is hidden before the confirm dialog is shown.
        listHeader.findViewById<ImageView>(R.id.mIvDeleteHistory).setOnClickListener {
            EventBusUtils.post(MessageEvent("KEY_ACTION_HIDE_SOFT_KEYBORD",null))
            loginOutConfirmDialog.showDialog()
        }

    }

    /**
     * Only the history-refresh action is handled; any other action is ignored.
     */
    override fun onEventMainThread(model: MessageEvent) {
        when(model.action){
            "KEY_ACTION_REFRESH_SEARCH_HISTORY" ->{
                refreshSearchHistory()
            }
        }
    }

    /**
     * Page 0 means a full reload: showRecommended clears the list and setLoading ends the refresh.
     */
    private fun requestFirstPage(){
        presenter.loadPage(0)
    }

    private fun refreshSearchHistory(){
        // An empty stored string counts as no history, and all three history views are hidden.
        val history = SpUtils.getString2("FILE_NAME_SEARCH_HOSTORY", "FILE_NAME_SEARCH_HOSTORY")
        if (history.length>0){
            listHeader.findViewById<TextView>(R.id.mTvSearchHistory).visibility = View.VISIBLE
            listHeader.findViewById<ImageView>(R.id.mIvDeleteHistory).visibility = View.VISIBLE
            listHeader.findViewById<TagFlowLayout>(R.id.mRvSearchHistory).visibility = View.VISIBLE
            // The JSON is parsed as a list of strings and handed to a new HistoryTagAdapter, which
            // replaces the old one.
            searchHistory = Gson().fromJson(history, object : TypeToken<LinkedList<String>>() {

            }.getType())
            searchHistory = searchHistory.toList()
            historyAdapter = HistoryTagAdapter(hostActivity!!,searchHistory)
            listHeader.findViewById<TagFlowLayout>(R.id.mRvSearchHistory).adapter = historyAdapter
        }else{
            listHeader.findViewById<TextView>(R.id.mTvSearchHistory).visibility = View.GONE
            listHeader.findViewById<ImageView>(R.id.mIvDeleteHistory).visibility = View.GONE
            listHeader.findViewById<TagFlowLayout>(R.id.mRvSearchHistory).visibility = View.GONE
        }
    }

    /**
     * A null or empty list hides the hot-word title and tags. Otherwise a new adapter is built
     * from the list, which needs hostActivity to be set.
     */
    fun setHotWords(words:List<SearchHotWordBean>?){
        hotWords= words
        if (!hotWords.isNullOrEmpty()){
            listHeader.findViewById<TextView>(R.id.mTvSearchHot).visibility = View.VISIBLE
            listHeader.findViewById<TagFlowLayout>(R.id.mRvSearchHot).visibility = View.VISIBLE
            hotAdapter = HotWordAdapter(hostActivity!!,hotWords?: arrayListOf())
            listHeader.findViewById<TagFlowLayout>(R.id.mRvSearchHot).adapter = hotAdapter
        }else{
            listHeader.findViewById<TextView>(R.id.mTvSearchHot).visibility = View.GONE
            listHeader.findViewById<TagFlowLayout>(R.id.mRvSearchHot).visibility = View.GONE
        }
    }

    /**
     * Built on first use. Confirming writes an empty string, which refreshSearchHistory reads as
     * no history, so the section is hidden.
     */
    private val loginOutConfirmDialog: ConfirmDialog2 by lazy {
        ConfirmDialog2(hostActivity!!, getString(R.string.please_confirm_to_delete_history), null, object : ConfirmDialog2.OnConfirmListener {
            override fun onConfirm() {
                SpUtils.putValue("FILE_NAME_SEARCH_HOSTORY", "FILE_NAME_SEARCH_HOSTORY","")
                refreshSearchHistory()
            }
        })

    }

    override fun showNoMoreData() {
        (mSrlFreshList as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
    }


    /**
     * The same list instance is given to recommendedListAdapter, so showRecommended changes it in
     * place and then notifies the adapter.
     */
    private val recommendGoodsDataList by lazy { arrayListOf<RecommendedBean>() } // ArrayList<RecommendedBean>

    /**
     * Inflated on first access, which happens inside setupSearchViews; it is wired up even when
     * the empty-mode header is the one shown.
     */
    private val listHeader  by lazy {
        View.inflate(hostActivity, R.layout.layout_search_list_header, null)
    }
    private val listEmptyHeader  by lazy {
        View.inflate(hostActivity, R.layout.empty_no_search_result, null)
    }

    private val recommendedListAdapter by lazy { RecommendAdapter(hostActivity!!,recommendGoodsDataList) }


    /**
     * setupSearchViews runs before the arguments are read, so the search header is always inflated
     * and bound.
     */
    override fun initView() {
        setupSearchViews()
        isEmptyMode = arguments?.getBoolean("isEmpty")?:false
        val layoutManager = GridLayoutManager(hostActivity, 2)
        mRvCommonList?.layoutManager = layoutManager
        mRvCommonList?.setHasFixedSize(true)
        mRvCommonList?.adapter = recommendedListAdapter
        if (isEmptyMode){
            recommendedListAdapter.setHeaderView(listEmptyHeader)
        } else{
            recommendedListAdapter.setHeaderView(listHeader)
        }

        // Header and footer rows take the full span of 2, and each item takes 1, so items sit two
        // to a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (recommendedListAdapter.isHeaderPosition(position) || recommendedListAdapter.isFooterPosition(position)) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }

        // Refresh reloads page 0; load-more passes 1, which showRecommended treats as an append.
        requestFirstPage()
        (mSrlFreshList as SmartRefreshLayout).setOnRefreshListener{
            requestFirstPage()
        }
        (mSrlFreshList as SmartRefreshLayout).setOnLoadMoreListener{
            presenter.loadPage(1)
        }
        mRvCommonList.addOnScrollListener(HideKeyboardOnScrollListener())
        mTvGoTop.setOnClickListener {
            mRvCommonList.smoothScrollToPosition(0)
        }
        // totalDy keeps a running sum of scroll offsets. For example, scrolling down 30 and then
        // up 25 gives 5, which is at most 10, so the go-top button is hidden again.
        mRvCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            var totalDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy+=dy
                if(totalDy<=10){
                    mTvGoTop.visibility = View.INVISIBLE
                }else{
                    mTvGoTop.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun createPresenter(): RecommendedPresenter  = RecommendedPresenter(hostActivity, this)


    /**
     * Null data adds nothing. Any page other than 0 also logs a "from_page2" event, with the time
     * given in whole seconds.
     */
    override fun showRecommended(data: ListPageBean<RecommendedBean>, page: Int) {
        if (page == 0) {
            recommendGoodsDataList.clear()
        }
        recommendGoodsDataList.addAll(data.data?: arrayListOf())
        if (page == 0) {
            recommendedListAdapter.notifyDataSetChanged()
        }else{
            recommendedListAdapter.notifyDataSetChanged()
            EventTracker.trackEvent(hostActivity!!,"from_page2", hashMapOf(
                "page" to SearchFragment::class.java.simpleName,
                "user_id" to UserManager.getUserId(),
                "date" to System.currentTimeMillis()/1000
            ))
        }
    }

    /**
     * Ends the refresh animation for page 0 and the load-more animation for every other page.
     */
    override fun setLoading(page: Int) {
        if (page == 0) {
            (mSrlFreshList as SmartRefreshLayout).finishRefresh()
        } else {
            (mSrlFreshList as SmartRefreshLayout).finishLoadMore()
        }
    }

    /**
     * Posts a hide-keyboard event on each scroll callback whose dy is positive, so one fling can
     * post many events.
     */
    class HideKeyboardOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // 隐藏软键盘
            if (dy > 0)
                EventBusUtils.post(MessageEvent("KEY_ACTION_HIDE_SOFT_KEYBORD",null))
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_find

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
