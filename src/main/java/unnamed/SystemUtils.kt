/*
 * Groups stateless helpers that each take a Context or Activity and act through Android system
 * services. It covers a phone-number check, clipboard read and write, opening an app store page,
 * showing and hiding the soft keyboard, hit-testing a touch against an EditText, and opening this
 * app's settings page. It also reads and writes a deferred URL in a private SharedPreferences
 * file. None of the methods keep state of their own.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object SystemUtils {

    fun isPhoneNumber(phone: String): Boolean {
        // Checks only for a leading "1" and a length of 11; the other characters are not examined.
        return phone.startsWith("1") && phone.length == 11
    }

    /**
     * 拷贝至剪切板
     */
    fun copyToClipboard(context: Context, data: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", data)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * 获取剪切板内容
     */
    fun getClipboardText(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
            // Only the first clip item is read, and coerceToText turns non-text items such as URIs
            // into text. An empty clipboard returns null.
            return clip.getItemAt(0)?.coerceToText(context)?.toString()
        }
        return null
    }

    /**
     * 打开应用市场
     */
    fun openMarket(context: Context, packageName: String) {
        if (DeviceInfo2.getManufacturer(context) == "samsung") {
            openSamsungStore(context, AppInfo.getPackageName())
        } else {
            try {
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Needed because the context may not be an Activity, and starting an activity from
                // one requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                ToastUtils2.showLongToast(context, "您的手机没有安装Android应用市场")
            }
        }
    }

    fun openSamsungStore(context: Context, packageName: String) {
        val uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$packageName")
        val intent =
            Intent().setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
        intent.data = uri
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboardFor(activity: Activity, editText: EditText) {
        // Hides nothing unless isKeyboardShowing reports the keyboard open.
        if (isKeyboardShowing(activity)) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    fun hideKeyboardFromWindow(context: Context, binder: IBinder?) {
        // A null window token is a no-op.
        if (binder != null) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 点击EditText外部获取包含焦点的所有的EditText区域，获取EditText 当前位置和长宽.
     */
    fun isTouchOutsideEditText(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The bounds come from the view's window location plus its size, and the comparisons
            // are strict. With left 100 and width 200, right is 300, so a touch at x = 100 or x =
            // 300 counts as outside. Views that are not EditText always return false.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * 判断键盘是否显示
     */
    fun isKeyboardShowing(activity: Activity): Boolean {
        val isOpen: Boolean
        val decorView = activity.window.peekDecorView()
        if (decorView != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard counts as open when the input method manager is active and the window
            // has a focused view. With no decor view yet, the answer is false.
            if (imm.isActive && activity.window.currentFocus != null) {
                isOpen = true
            } else {
                isOpen = false
            }
        } else {
            isOpen = false
        }
        return isOpen
    }

    fun showKeyboard(context: Context, editText: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        // Asks to show the keyboard for the view and then toggles forced input, so the keyboard is
        // requested twice.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // Points the system app-details screen at this app's own package, whatever Activity calls
        // it.
        intent.data = Uri.fromParts("package", AppInfo.getPackageName(), null)
        activity.startActivity(intent)
    }

    /**
     * The deferred deep link kept for the next start; "" when there is none.
     */
    fun getMMDeferredUrl(context: Context): String? {
        // Returns "" when nothing has been saved; the return type stays nullable because
        // SharedPreferences.getString is nullable.
        return context.getSharedPreferences("GLOBAL_FLAG_FILE_NAME", Context.MODE_PRIVATE).getString("FLAG_MM_DEFERRED_URL", "")
    }

    fun saveMMDeferredUrl(context: Context, url: String) {
        // Writes through apply, so the value is written to disk in the background, and an
        // immediate read in this process already sees it.
        context.getSharedPreferences("GLOBAL_FLAG_FILE_NAME", Context.MODE_PRIVATE).edit().putString("FLAG_MM_DEFERRED_URL", url).apply()
    }
}
