package unnamed

import android.app.Activity
import android.content.Context
import cn.elveno.app.bean.UserBean
import cn.elveno.app.ui.activity.LoginActivity

/**
 * The signed-in user, kept through PreferenceHelper; empty values when nobody is signed in.
 * checkLogin (and needLogin, handleEvent, interceptAction) returns true when nobody is signed in
 * and the login screen was opened instead; LoginActivity posts the event back after login.
 */
object UserManager {
    private const val FILE_USER = "FILE_NAME_USER"

    @JvmField
    val instance: UserManager = this

    @JvmField
    val Companion: UserManager = this

    @JvmStatic
    fun saveUser(user: UserBean) = PreferenceHelper.saveObject(FILE_USER, user)

    @JvmStatic
    fun getUser(): UserBean = PreferenceHelper.getObject(FILE_USER, UserBean::class.java) ?: UserBean()

    @JvmStatic
    fun getUserInfo(): UserBean = getUser()

    @JvmStatic
    fun getUserId(): String = getUser().id ?: ""

    @JvmStatic
    fun getToken(): String = getUser().token ?: ""

    @JvmStatic
    fun isLogin(): Boolean = getToken().isNotEmpty()

    @JvmStatic
    fun logout(context: Context) = PreferenceHelper.clearPreferences(FILE_USER)

    @JvmStatic
    fun checkLogin(activity: Activity, event: MessageEvent): Boolean {
        if (isLogin()) return false
        LoginActivity.launch(activity, event)
        return true
    }

    @JvmStatic
    fun needLogin(activity: Activity, event: MessageEvent) = checkLogin(activity, event)

    @JvmStatic
    fun handleEvent(activity: Activity, event: MessageEvent) = checkLogin(activity, event)

    @JvmStatic
    fun interceptAction(activity: Activity, event: MessageEvent) = checkLogin(activity, event)
}
