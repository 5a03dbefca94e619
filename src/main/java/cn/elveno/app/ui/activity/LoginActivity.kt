/*
 * Drives a WeChat-based login screen and reports the result through the event bus. A caller starts
 * it with launch(), passing an EventBusModel that initView reads back. The login button sends a
 * WeChat auth request and puts the button into its loading state. The WeChat reply arrives as an
 * event in onEventMainThread: a login event hands its JSON string to the presenter, and a cancel
 * event restores the button. The presenter then calls onLoginSuccess, which stores the user,
 * registers the user with push, customer service and tracking, posts two events and closes the
 * screen.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.elveno.app.R
import cn.elveno.app.base.AppApplication
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.UserBean
import cn.elveno.app.config.ConfigServer
import cn.jpush.android.api.JPushInterface
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.reyun.tracking.sdk.Tracking
import com.tencent.mm.opensdk.modelmsg.SendAuth
import unnamed.EventBusManager
import unnamed.EventBusModel
import unnamed.EventTracker
import unnamed.LoginPresenter
import unnamed.LoginView
import unnamed.UserManager

/**
 *@describe  登录页面
 */
class LoginActivity : BaseActivity<LoginPresenter>(), LoginView,
    View.OnClickListener {

    /**
     * 重要参数 是不是同意协议
     */
    private var isAgreed = true
    /**
     * Read from the intent in initView, so it is only usable after onCreate. It is re-posted
     * unchanged once login succeeds.
     */
    private lateinit var eventBusModel: EventBusModel
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this, this)
    }

    /**
     * The extra key is the EventBusModel simple class name, the same key initView uses to read it,
     * and initView casts the value back from a Serializable extra.
     */
    companion object LoginLauncher {
        fun launch(activity: Activity, eventBusModel: EventBusModel) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra(EventBusModel::class.java.simpleName, eventBusModel)
            activity.startActivity(intent)
        }
    }

    /**
     * 微信登录
     */
    fun startWechatLogin() {
        // The button is disabled before the request is sent, so repeated taps cannot queue more
        // requests. Only the cancel event or finishing the activity undoes this state.
        mLoginDialog(true)

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo"
        // sendReq returns nothing usable here; the outcome comes back later as a
        // KEY_ACTION_WX_REQ_LOGIN or KEY_ACTION_WX_REQ_QX_LOGIN event.
        AppApplication.getInstance().getWxApi().sendReq(req)
    }

    /**
     * 登录成功
     */
    override fun onLoginSuccess(userBean: UserBean) {
        UserManager.saveUser(userBean)
        JPushInterface.setAlias(this, 0, userBean.alias)
        //Customer service
        val qiyuUserInfo = YSFUserInfo()
        // The customer-service id is the stored user id with an "m" prefix, so a user id of 42
        // becomes "m42".
        qiyuUserInfo.userId = "m" + UserManager.getUserId()
        qiyuUserInfo.data = "{\"key\":\"real_name\",\"value\":" + UserManager.getUserId() + "}"
        Unicorn.setUserInfo(qiyuUserInfo)
        // is_update selects the tracking call: true records a login of an existing account, false
        // records a registration for tkioId.
        if (userBean.is_update) {
            Tracking.setLoginSuccessBusiness(userBean.tkioId)
        } else {
            Tracking.setRegisterWithAccountID(userBean.tkioId)
        }
        //发广播
        EventBusManager.post(EventBusModel("KEY_ACTION_LOGIN_SUCCESS", null))
        // The generic login-success event is posted first, then the caller's own model, and the
        // screen closes only after both are posted.
        EventBusManager.post(eventBusModel)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initView()
    }

    fun initView() {
        // The cast throws if the activity was started without the extra that launch() writes.
        eventBusModel = intent.getSerializableExtra(EventBusModel::class.java.simpleName) as EventBusModel
        findViewById<ImageView>(R.id.mIvProtocol).setOnClickListener(this)
        findViewById<Button>(R.id.mBtnLogin).setOnClickListener(this)
        findViewById<TextView>(R.id.mTvPrivacyPolicy).setOnClickListener(this)
        findViewById<TextView>(R.id.mTvUserAgreement).setOnClickListener(this)
        findViewById<ImageView>(R.id.mIvBack).setOnClickListener(this)
        EventTracker.trackEvent(
            this, "view_login",
            mapOf("page" to eventBusModel.data.toString())
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mIvBack -> { //返回
                finish()
            }

            R.id.mBtnLogin -> { //点击登录按钮
                startWechatLogin()
            }

            R.id.mIvProtocol -> { //同意协议
                // isAgreed starts true, so the first tap disables the login button and switches
                // both images to their "off" drawables; the next tap restores them.
                isAgreed = !isAgreed
                findViewById<Button>(R.id.mBtnLogin).isEnabled = isAgreed
                val protocolResId = if (isAgreed) R.drawable.ic_login_on else R.drawable.ic_login_off
                findViewById<ImageView>(R.id.mIvProtocol).setImageResource(protocolResId)
                val resId = if (isAgreed) R.drawable.shape_radius_ffcf1635 else R.drawable.shape_radius_ffffe6ee
                findViewById<Button>(R.id.mBtnLogin).setBackgroundResource(resId)
            }

            R.id.mTvUserAgreement -> { //用户协议
                WebWithTitleActivity.launch(this, ConfigServer.H5_ADREESS_USER_AGREEMENT)
            }
            R.id.mTvPrivacyPolicy -> { //隐私条款
                WebWithTitleActivity.launch(this, ConfigServer.H5_ADREESS_PROTOCOL)
            }
        }
    }

    override fun onEventMainThread(model: EventBusModel) {
        when (model.key) {
            "KEY_ACTION_WX_REQ_LOGIN" -> { //登录
                // The event data must be a String, or this cast throws.
                val jsonData = model.data as String
                presenter.login(jsonData)
            }

            "KEY_ACTION_WX_REQ_QX_LOGIN" -> { //取消登录
                mLoginDialog(false)
            }
        }
    }

    /**
     * 滚动进度条&点击状态    参数 true  加载中   false   点击
     */
    override fun mLoginDialog(isLogin: Boolean) {
        // Each button change is posted to the UI thread, so callers may invoke this method from
        // any thread.
        runOnUiThread {
            if (isLogin) {
                findViewById<Button>(R.id.mBtnLogin)
                    .setBackgroundResource(R.drawable.shape_radius_btn_loading)  //按钮resId  click状态下颜色变浅
                findViewById<Button>(R.id.mBtnLogin).text = getString(R.string.text_logging_in)
                findViewById<Button>(R.id.mBtnLogin).isEnabled = false
            } else {
                findViewById<Button>(R.id.mBtnLogin)
                    .setBackgroundResource(R.drawable.shape_radius_ffcf1635) //按钮resId  unClick状态下颜色正常
                findViewById<Button>(R.id.mBtnLogin).text = getString(R.string.text_login)
                findViewById<Button>(R.id.mBtnLogin).isEnabled = true
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }


}
