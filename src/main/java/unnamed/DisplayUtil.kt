package unnamed

import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.os.Process
import android.view.View
import java.io.File

/**
 * Screen width, dp conversion, the process name and view sizing. Sizes are pixels unless named dp.
 */
object DisplayUtil {

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Null when the name cannot be read.
     */
    fun getProcessName(pid: Int): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && pid == Process.myPid()) {
            return Application.getProcessName()
        }
        val cmdline = File("/proc/$pid/cmdline")
        return if (cmdline.canRead()) cmdline.readText().substringBefore('\u0000').trim() else null
    }

    fun setWidth(view: View, width: Int) {
        val lp = view.layoutParams
        lp.width = width
        view.layoutParams = lp
    }

    fun setViewHeight(view: View, height: Int) {
        val lp = view.layoutParams
        lp.height = height
        view.layoutParams = lp
    }

    /**
     * A size of 0 keeps that side as it is.
     */
    fun setViewSize(view: View, width: Int, height: Int) {
        if (width > 0) setWidth(view, width)
        if (height > 0) setViewHeight(view, height)
    }

    fun setPaddingTop(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    fun setStatusBarHeight(view: View, height: Int) = setViewHeight(view, height)

    /**
     * Sets the width of a footer's text block; getTextStyle gives the width it takes.
     */
    fun setTextStyle(view: View, width: Int) = setWidth(view, width)

    fun getTextStyle(): Int = getScreenWidth()

    /**
     * The members Java calls statically as DisplayUtil.ImageSizeUtil.x(..).
     */
    object ImageSizeUtil {
        @JvmStatic
        fun dpToPx(value: Float): Int = DisplayUtil.dp(value)

        @JvmStatic
        fun getProcessName(pid: Int): String? = DisplayUtil.getProcessName(pid)

        /**
         * Width and height in dp.
         */
        @JvmStatic
        fun setSize(view: View, width: Int, height: Int) = DisplayUtil.setViewSize(view, DisplayUtil.dp(width.toFloat()), DisplayUtil.dp(height.toFloat()))
    }
}
