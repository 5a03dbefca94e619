/*
 * Hosts the app's tabbed home screen and serves as the HomeView3 for a StartupPresenter. On
 * creation it routes any incoming link or push payload and selects a tab, then asks the presenter
 * for update, gift, coupon and, when needed, home-state data, which comes back through the show*
 * callbacks. handleIntent runs again from onNewIntent, so a reused instance re-reads the tab and
 * links from each new Intent. Other screens switch tabs or open pages by posting MessageEvent keys
 * to onEventMainThread. A companion flag records whether the activity is between onResume and
 * onPause.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent

import cn.elveno.app.R
import cn.elveno.app.base.AppApplication
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.AppUpdateBean
import cn.elveno.app.bean.HomeStateBean
import cn.elveno.app.bean.NotifyExtraBean
import cn.elveno.app.config.ConfigServer
import cn.elveno.app.widget.MainTabView
import cn.jpush.android.api.JPluginPlatformInterface

import com.reyun.tracking.sdk.Tracking

import kotlinx.android.synthetic.main.activity_main.*

import unnamed.StartupPresenter
import unnamed.SystemUtils
import unnamed.RedPacketDialog
import unnamed.UrlRouter
import unnamed.MessageEvent
import unnamed.HomeView3
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcasts
import com.google.gson.Gson
import unnamed.AppUpdateDialog

class MainActivity : BaseActivity<StartupPresenter>(), HomeView3 {

    private val messageReceiver: MessageReceiver by lazy { MessageReceiver() }
    /**
     * Last text passed to showToast, kept so it can be applied again to the tab view whenever tab
     * 1 or 2 is selected.
     */
    private var defaultWord: String? = null
    /**
     * Tab asked for by the latest Intent, defaulting to 1; showHomeState switches to tab 1 again
     * only while this is still 1.
     */
    private var mainTab: Int = 1
    /**
     * Link from the Intent's uriData extra; when it is absent, handleIntent falls back to the
     * stored deferred link.
     */
    private var uriData: Uri? = null
    private val jPluginPlatformInterface: JPluginPlatformInterface by lazy { JPluginPlatformInterface(this) }

    // 新订单礼物弹窗
    @get:JvmName("newOrdersGiftDialog") val newOrdersGiftDialog by lazy { RedPacketDialog(this, 1) }

    fun getNewOrdersGiftDialog() = newOrdersGiftDialog

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }



    /**
     * Registers on the local broadcast manager, so only senders in this process reach it;
     * onDestroy unregisters the same lazy instance.
     */
    private fun registerMessageReceiver() {
        val filter = IntentFilter().apply {
            priority = IntentFilter.SYSTEM_HIGH_PRIORITY
            addAction("MESSAGE_RECEIVED_ACTION")
        }
        LocalBroadcasts.getInstance(this).registerReceiver(messageReceiver, filter)
    }

    inner class MessageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if ("MESSAGE_RECEIVED_ACTION" == intent.action) {
                    val title = intent.getStringExtra("title")
                    val message = intent.getStringExtra("message")
                    val extras = intent.getStringExtra("extras")
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Stores the text and hands it to the tab view's setDefaultWord; no toast is shown here.
     */
    override fun showToast(l: String?) {
        defaultWord = l
        mMtvTabView?.let {
            it.setDefaultWord(defaultWord )
        }
    }

    //处理deeplink
    private fun handleDeferredLink() {
        // Waits 500 ms on the tab view before reading the stored deferred URL; if the view is
        // null, nothing is scheduled.
        mMtvTabView?.postDelayed({
            val url = SystemUtils.getMMDeferredUrl(AppApplication.getApp())
            // Only URLs starting with mmm are handled, and the stored value is cleared before
            // dispatch so the same link is not routed again on a later launch.
            if (!url.isNullOrBlank() && url?.startsWith("mmm") == true) {
                try {
                    SystemUtils.saveMMDeferredUrl(this@MainActivity, "")
                    val result = UrlRouter.dispatchUrl(this@MainActivity, url)
                    // When dispatchUrl returns true, the URL is opened as a web page with the
                    // API_INDEX base URL in front.
                    if (result) {
                        WebWithTitleActivity.start(this@MainActivity, ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX) + url)
                    }
                    // The msg_id query value, or an empty string when it is missing, goes to
                    // setProcessName.
                    val msgId = Uri.parse(url).getQueryParameter("msg_id") ?: ""
                    AppApplication.setProcessName(msgId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 500)
    }

    companion object {
        // 是否在前台
        private var resumed = false
        // 是否在前台
        val isResumed: Boolean
            get() = resumed

        /**
         * handleIntent reads both extras back, and the tab falls back to 1 when the extra is
         * missing.
         */
        fun start(activity: Activity, tab: Int, uriData: Uri? = null) {
            activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                putExtra("KEY_MAIN_TAB", tab)
                putExtra("uriData", uriData)
            })
        }
    }

    fun handleIntent(intent: Intent?) {
        uriData = intent?.getParcelableExtra("uriData")
        uriData?.run {
            if ("mmm" == scheme) {
                if (host == "main_home") {
                    UrlRouter.dispatchUrl(this@MainActivity, getQueryParameter("data") ?: "")
                    SystemUtils.saveMMDeferredUrl(this@MainActivity, "")
                }
            }
        }?: let {
            handleDeferredLink()
        }


        // The switch runs on every call, so a new Intent without the extra sends the user back to
        // tab 1.
        mainTab = intent?.getIntExtra("KEY_MAIN_TAB", 1) ?: 1
        mMtvTabView?.switchTab((mainTab), supportFragmentManager)
        // tab切换回调
        mMtvTabView?.setOnTabSwitchListener(object : MainTabView.TabSwitchListener {
            override fun onTabSelected(position: Int) {
                if (position == 1 || position == 2) {
                    mMtvTabView?.setDefaultWord(defaultWord)
                }
            }
        })
        // JPush notification extra holding NotifyExtraBean JSON; a parse or routing failure is
        // only printed.
        val extras = intent?.getStringExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        if (!extras.isNullOrEmpty()) {
            try {
                val notifyExtra = Gson().fromJson(extras, NotifyExtraBean::class.java)
                val isInnerLink = UrlRouter.dispatchUrl(this, notifyExtra.href)
                if (isInnerLink) {
                    WebWithTitleActivity.start(this, ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX) + notifyExtra.href)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * handleIntent runs before the presenter loads, so a tab is already selected before
     * showHomeState may switch again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        this.presenter.loadAppUpdate()
        registerMessageReceiver()
        this.presenter.loadNewOrdersGift()
        this.presenter.loadCoupons()
        // A count of -1 means the home state has not been fetched yet; showHomeState writes the
        // fetched state into that count.
        if (AppApplication.getActiveCount() == -1) {
            this.presenter.loadHomeState()
        }
    }

    /**
     * Releases the receiver registered in onCreate and shuts down the Tracking SDK.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcasts.getInstance(this).unregisterReceiver(messageReceiver)
        Tracking.exitSdk()
    }

    // 事件回调
    override fun onEventMainThread(model: MessageEvent) {
        // Each key maps to a tab switch or a screen launch. model.data is cast directly, so its
        // type must match the key: Int for the order list and custom pages, String for logistics
        // and detail pages.
        when (model.key) {
            //点击我的tab登录，回调，跳入我的tab
            "KEY_ACTION_MINE_2_LOGIN" -> mMtvTabView.switchTab((4), supportFragmentManager)
        // 购物车到登录，回调，跳入购物车tab
            "KEY_ACTION_SHOP_CAR_2_LOGIN" -> mMtvTabView.switchTab((3), supportFragmentManager)
        // 我的订单
            "KEY_ACTION_URL_GO_2_ORDER_LIST" -> MyOrderCenterActivity.start(this, (model.data as Int) + 1)
        // 去我的定制
            "KEY_ACTION_URL_GO_2_MY_COSTOM" -> if ((model.data as Int) == 1) {
                CustomActivity.start(this, 398080758L, 2888740L, "339")
            } else {
                CustomActivity.start(this)
            }
        // 未登录——去登录
            "KEY_ACTION_TOKEN_ERROR" -> this.presenter.handleTokenError()
            "KEY_ACTION_URL_GO_2_MY_SHOP_CAR" -> mMtvTabView.switchTab((3), supportFragmentManager)
            "KEY_ACTION_URL_GO_2_MY_COUPON" -> MyCouponListActivity.start(this)
            "KEY_ACTION_URL_GO_2_MY_COLLECT" -> MyCollectListActivity.start(this)
            "KEY_ACTION_URL_GO_2_LOGISTICS" -> {
                // Expects "number,type". For example, "A100,2" gives number A100 and type 2. Fewer
                // than two parts does nothing, and a non-numeric type throws inside toInt.
                val dataUrl = model.data as String
                if (dataUrl.isNotEmpty()) {
                    val params = dataUrl.split(",")
                    if (params.size > 1) {
                        val expres_no = params[0]
                        val express_type = params[1].toInt()
                        LogisticsActivity.start(this, expres_no, express_type)
                    }
                }
            }
            "KEY_ACTION_ACTIVE_OVER_BACK_2_MAIN" -> mMtvTabView.switchTab((1), supportFragmentManager)
            "KEY_ACTION_URL_GO_2_ORDER_DETAIL" -> OrderDetailActivity.start(this, model.data as String)
            "KEY_ACTION_URL_GO_2_REFUND_DETAIL" -> RefundDetailActivity.start(this, model.data as String)
            else -> run { }
        }
    }

    /**
     * Back moves the whole task to the background instead of finishing, so this activity and its
     * tabs stay alive.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                moveTaskToBack(false)
                return true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Nothing is shown when update is false; force and description are passed to the dialog
     * unchanged.
     */
    override fun showAppUpdate(data: AppUpdateBean) {
        if (data.update) {
            AppUpdateDialog(this, data.force, data.description).show()
        }
    }

    override fun createPresenter(): StartupPresenter {
        return StartupPresenter(this, this)
    }

    /**
     * Stores the state as the app-wide active count, then selects tab 1 again if that is still the
     * requested tab.
     */
    override fun showHomeState(data: HomeStateBean) {
        AppApplication.setActiveCount(data.state)
        if (mainTab == 1) {
            mMtvTabView?.switchTab((1), supportFragmentManager)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        if (AppApplication.getActiveCount() == -1) {
            presenter.loadHomeState()
        }
    }

    override fun onPause() {
        // The companion's isResumed reads this flag.
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The JPush plugin interface follows this activity's start and stop.
        jPluginPlatformInterface.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        jPluginPlatformInterface.onStop(this)
    }
}
