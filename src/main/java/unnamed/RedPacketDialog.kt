/*
 * Shows a centered, full-width red packet dialog that can only be closed through its own buttons.
 * The close button saves a flag in preferences and dismisses. Tapping the packet dismisses, runs
 * UserManager.checkLogin with a login event chosen by mode, posts a click event only when that
 * check returns false, and then records a tracking event. showIfHidden and dismissIfShowing only
 * call show or dismiss when the dialog's current state requires it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import cn.elveno.app.R

class RedPacketDialog : BaseDialog {

    /**
     * Mode 1 picks the first event pair; any other value picks the second.
     */
    private var mode: Int = 1
    private val context: Context

    constructor(context: Context) : super(context, R.style.MyAlertDialog) {
        this.context = context
        this.mode = 1
    }

    /**
     * Delegates to the primary constructor, which sets mode to 1, and then overwrites it.
     */
    constructor(context: Context, mode: Int) : this(context) {
        this.mode = mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_package)
        setCanceledOnTouchOutside(false)
        // Together with the line above, this stops both outside taps and the back key from closing
        // it.
        setCancelable(false)
        val window = this.window
        if (window != null) {
            // 设置窗口的位置和大小
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
            // The width fills the screen and the height wraps the content, centered by the gravity
            // set above.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
            window.attributes = lp
        }

        val mTvBigPackageBg = findViewById<ImageView>(R.id.mTvBigPackageBg)
        ImageLoader.loadDrawableRes(context, R.drawable.bg_red_package_area, mTvBigPackageBg)
        val mIvRobPackage = findViewById<ImageView>(R.id.mIvRobPackage)
        ImageLoader.loadResource(context, R.drawable.red_package, mIvRobPackage)

        // close current dialog
        findViewById<ImageView>(R.id.mViewClose).setOnClickListener {
            //关闭红包浮窗
            PreferenceHelper.putValue("GLOBAL_FLAG_FILE_NAME", "FLAG_CLOSE_RED_PACKAGE", true)
            dismiss()
        }

        // click to rob the red package
        // And track event click_nwePackage
        findViewById<ImageView>(R.id.mIvRobPackage).setOnClickListener {
            // The dialog is dismissed before the login check and event posting run.
            dismissIfShowing()
            if (1 == mode) {
                // context is cast to Activity, so the dialog must be built with an Activity
                // context or a tap on the packet fails.
                if (!UserManager.checkLogin(context as Activity, MessageEvent("KEY_ACTION_ROB_PACKAGE_LOGIN_EVENT", context.getString(R.string.param_error_params_empty)))) {
                    EventBus.post(MessageEvent("KEY_ACTION_CLICK_ROB_PACKAGE", null))
                }
            } else {
                if (!UserManager.checkLogin(context as Activity, MessageEvent("KEY_ACTION_ROB_PACKAGE_NEW_YORKER_LOGIN_EVENT", context.getString(R.string.mall_tip)))) {
                    EventBus.post(MessageEvent("KEY_ACTION_NEW_YOURKER_CLICK_ROB_PACKAGE", null))
                }
            }

            // track event
            val trackParams = mapOf(
                        Pair("user_id", UserManager.getUserId())
            )
            // Runs after either branch, whatever checkLogin returned.
            EventTracker.trackEvent(context, "click_nwePackage", trackParams)
        }
    }

    fun showIfHidden() {
        if (!isShowing) {
            show()
        }
    }

    /**
     * Same as showIfHidden.
     */
    fun showDialog() = showIfHidden()

    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }
}
