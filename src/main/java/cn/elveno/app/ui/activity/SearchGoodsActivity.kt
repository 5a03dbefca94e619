/*
 * Drives a goods search screen: each non-blank edit to the input asks SearchPresenter for matching
 * names, and the results are shown in a list. Submitting a keyword, from the keyboard, a list item
 * or a "KEY_ACTION_GO_SEARCH" event, opens SearchResultActivity and saves the keyword to a search
 * history list kept as JSON in SpUtils. It then posts an event so the history view can refresh.
 * setContentVisible switches between the suggestion list and a container holding a single reused
 * SearchFragment, which also receives the hot words loaded in onCreate.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.SearchContactBean
import cn.elveno.app.bean.SearchHotWordBean
import cn.elveno.app.config.ConfigServer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.LinkedList
import unnamed.DisplayUtil
import unnamed.EventBusUtil
import unnamed.MessageEvent
import unnamed.OnItemClickListener
import unnamed.PriceFormatter
import unnamed.ScreenUtils
import unnamed.SearchFragment
import unnamed.SearchNameListAdapter
import unnamed.SearchPresenter
import unnamed.SearchResultView
import unnamed.SpUtils
import unnamed.SystemUtils
import unnamed.ToastUtils2
import unnamed.UrlRouter

class SearchGoodsActivity : BaseActivity<SearchPresenter>(), SearchResultView {

    companion object {
        /**
         * The hot word may be null; onCreate uses it as the input hint, and doSearch falls back to
         * it when the typed keyword is empty.
         */
        fun start(activity: Activity, defaultHotword: String?) {
            activity.startActivity(Intent(activity, SearchGoodsActivity::class.java).apply {
                putExtra("defaultHotword", defaultHotword)
            })
        }
    }

    /**
     * Read once in onCreate; it is the fallback search key when the input is empty.
     */
    private var hotword: String? = null
    /**
     * Stays null until showHistoryFragment first runs; before that, showHotWords has nowhere to
     * send the hot words.
     */
    private var historyFragment: SearchFragment? = null

    /**
     * The adapter holds the same list instance that showContacts and the clear button change in
     * place, so notifyDataSetChanged alone refreshes it.
     */
    private val mSearchNameListAdapter: SearchNameListAdapter by lazy { SearchNameListAdapter(this, mSearchNameList) }
    private val mSearchNameList: ArrayList<SearchContactBean> by lazy { arrayListOf<SearchContactBean>() }
    /**
     * Inflated once and reused; showContacts resets its text and click listener on every empty
     * result.
     */
    private val mListEmptyHeader: View by lazy { View.inflate(this@SearchGoodsActivity, R.layout.item_search_name_empty, null) }

    private fun initViews() {
        var mViewStatusBar = findViewById<View>(R.id.mViewStatusBar)
        // Sizes the spacer view to the status bar height.
        DisplayUtil.setViewHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight(this))

        findViewById<ImageView>(R.id.mIvBack).setOnClickListener { finish() }

        // Clearing empties the input and the suggestion list, then returns to the history view.
        findViewById<ImageView>(R.id.mIvSearchClose).setOnClickListener {
            findViewById<EditText>(R.id.mEdtInput).setText("")
            mSearchNameList.clear()
            mSearchNameListAdapter.notifyDataSetChanged()
            setContentVisible(false)
            SystemUtils.hideKeyboardFor(this@SearchGoodsActivity, findViewById(R.id.mEdtInput))
        }
        findViewById<EditText>(R.id.mEdtInput).requestFocus()
        RxTextView.textChanges(findViewById<EditText>(R.id.mEdtInput))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Input made only of spaces counts as empty: for "  " the clear icon is hidden and
                // the history view is shown instead of querying.
                if (!it.isNullOrEmpty() && !it.toString().replace(" ", "").isBlank()) {
                    findViewById<ImageView>(R.id.mIvSearchClose).setVisibility(View.VISIBLE)
                    // The result comes back through showContacts, which switches the screen to the
                    // list.
                    presenter.searchContacts(it.toString())
                } else {
                    setContentVisible(false)
                    findViewById<ImageView>(R.id.mIvSearchClose).setVisibility(View.GONE)
                }
            }
        // Only the IME search action is consumed; returning false leaves other actions to the
        // default handling.
        findViewById<EditText>(R.id.mEdtInput).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val s = findViewById<EditText>(R.id.mEdtInput).text.toString()
                doSearch(s.trim())
                true
            } else false
        }
    }

    /**
     * Runs one search: it validates the key, opens the result screen, updates the history and
     * shows the history container.
     */
    fun doSearch(keyWord: String) {
        if (keyWord.isNullOrEmpty() && hotword.isNullOrEmpty()) {
            ToastUtils2.showShortToast(this@SearchGoodsActivity, getString(R.string.input_search_empty))
            return
        }
        // An empty keyword with a hot word present searches the hot word, so realKey is never
        // empty below.
        val realKey = if (keyWord.isNullOrEmpty()) hotword!! else keyWord

        // Puts keyWord, not realKey, into the input, so a hot-word search leaves the input empty;
        // the text change also passes through the textChanges subscriber.
        findViewById<EditText>(R.id.mEdtInput).setText(keyWord)
        PriceFormatter.hideSoftInput(findViewById<EditText>(R.id.mEdtInput))
        SearchResultActivity.start(this@SearchGoodsActivity, realKey)
        // Keep at most 10 history entries, most recent last and without duplicates
        val hostoryList = SpUtils.getString2("FILE_NAME_SEARCH_HOSTORY", "FILE_NAME_SEARCH_HOSTORY").let {
            if (it.isNotEmpty()) {
                Gson().fromJson<LinkedList<String>>(it, object : TypeToken<LinkedList<String>>() {}.type)
            } else {
                LinkedList()
            }
        }
        // Example: with 10 entries a..j and a new key k, a is dropped and k is appended, so the
        // list still holds 10. With an existing key c, nothing is dropped, and c is moved to the
        // end.
        if (hostoryList.size >= 10 && !hostoryList.contains(realKey)) hostoryList.removeFirst()
        if (hostoryList.contains(realKey)) {
            hostoryList.remove(realKey)
        }
        hostoryList.add(realKey)
        // The whole list is rewritten as JSON each time; the event carries realKey to listeners
        // that refresh the history.
        SpUtils.putValue("FILE_NAME_SEARCH_HOSTORY", "FILE_NAME_SEARCH_HOSTORY", Gson().toJson(hostoryList))
        EventBusUtil.post(MessageEvent("KEY_ACTION_REFRESH_SEARCH_HISTORY", realKey))

        // Passing false for defaultShowHistory shows the history container but leaves the
        // suggestion list's visibility as it was.
        setContentVisible(false, false)
    }

    override fun showHotWords(hotWords: List<SearchHotWordBean>?) {
        // 展示热词
        historyFragment?.setHotWords(hotWords)
    }

    override fun getLayoutId() = R.layout.activity_search_goods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hotword = intent.getStringExtra("defaultHotword")
        // The hot word, when present, replaces the default hint text.
        findViewById<EditText>(R.id.mEdtInput).hint = if (hotword.isNullOrEmpty()) getString(R.string.search_input_hint) else hotword
        initViews()
        // 加载热词
        presenter.loadHotWords()

        findViewById<RecyclerView>(R.id.mRvSearchNameList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRvSearchNameList).adapter = mSearchNameListAdapter
        mSearchNameListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // 广告或者名称
                if (mSearchNameListAdapter.getItem(position)?.objType == 1 && !mSearchNameListAdapter.getItem(position)?.attachUrl.isNullOrEmpty()) {
                    if (UrlRouter.dispatchUrl(this@SearchGoodsActivity, mSearchNameListAdapter.getItem(position)?.attachUrl!!)) {
                        // This web page opens only when dispatchUrl returns true, using the app
                        // base URL followed by attachUrl.
                        WebWithTitleActivity.start(this@SearchGoodsActivity, ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX) + mSearchNameListAdapter.getItem(position)?.attachUrl)
                    }
                } else {
                    // A missing word becomes "", so doSearch falls back to the hot word or shows
                    // the empty-input toast.
                    doSearch(mSearchNameListAdapter.getItem(position)?.word ?: "")
                }
            }
        })
        // The screen starts in the history view, which also creates the history fragment.
        setContentVisible(false)
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.action) {
            "KEY_ACTION_GO_SEARCH" -> doSearch(model.data as String)
            "KEY_ACTION_HIDE_SOFT_KEYBORD" -> {
                // The keyboard is hidden only if it is currently showing.
                if (SystemUtils.isKeyboardShowing(this)) SystemUtils.hideKeyboardFor(this@SearchGoodsActivity, findViewById<EditText>(R.id.mEdtInput))
            }
            "KEY_ACTION_CLOSE_EARCH_RESULT" -> {
                setContentVisible(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        SystemUtils.hideKeyboardFor(this@SearchGoodsActivity, findViewById<EditText>(R.id.mEdtInput))
    }

    override fun createPresenter() = SearchPresenter(this, this)

    /**
     * true shows the suggestion list and hides the history container. false shows the history
     * container and, through showHistoryFragment, hides every fragment and then shows the history
     * one.
     */
    fun setContentVisible(isShowList: Boolean, defaultShowHistory: Boolean = true) {
        if (isShowList) {
            findViewById<RecyclerView>(R.id.mRvSearchNameList).setVisibility(View.VISIBLE)
            findViewById<FrameLayout>(R.id.mFlSearchHistory).setVisibility(View.GONE)
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            detachFragments(transaction, supportFragmentManager)
            if (defaultShowHistory) {
                findViewById<RecyclerView>(R.id.mRvSearchNameList).setVisibility(View.GONE)
            }
            findViewById<FrameLayout>(R.id.mFlSearchHistory).setVisibility(View.VISIBLE)

            val transactionNew = supportFragmentManager.beginTransaction()
            showHistoryFragment(transactionNew)
        }
    }

    private fun showHistoryFragment(transaction: FragmentTransaction) {
        detachFragments(transaction, supportFragmentManager)
        // 生成Fragment对象
        if (historyFragment == null) {
            historyFragment = SearchFragment.newInstance(false)
            transaction.add(R.id.mFlSearchHistory, historyFragment!!)
        } else {
            transaction.show(historyFragment!!)
        }
        transaction.commit()
    }

    /**
     * Hides, rather than detaches, every fragment the manager holds, using the given transaction.
     */
    private fun detachFragments(transaction: FragmentTransaction, fragmentManager: FragmentManager) {
        val fragments = fragmentManager.getFragments()
        for (fragment in fragments) {
            transaction.hide(fragment)
        }
    }

    /**
     * Always switches to the list. An empty result shows the empty view, whose tip includes
     * keyWord; tapping it runs a full search for keyWord.
     */
    override fun showContacts(data: List<SearchContactBean>, keyWord: String) {
        setContentVisible(true)
        mSearchNameList.clear()
        mSearchNameList.addAll(data)
        if (mSearchNameList.isEmpty()) {
            mListEmptyHeader.findViewById<TextView>(R.id.mTvNoContact).setText(getString(R.string.search_no_items_tips, keyWord))
            mSearchNameListAdapter.setEmptyView(mListEmptyHeader)
            mListEmptyHeader.findViewById<TextView>(R.id.mTvNoContact).setOnClickListener {
                doSearch(keyWord)
            }
        } else {
            mSearchNameListAdapter.clearEmptyView()
            mSearchNameListAdapter.keyWord = keyWord
        }
        mSearchNameListAdapter.notifyDataSetChanged()
    }
}
