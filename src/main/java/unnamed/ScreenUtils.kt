package unnamed

import android.content.Context

object ScreenUtils {

    /**
     * 0 when the system gives no status bar height.
     */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
