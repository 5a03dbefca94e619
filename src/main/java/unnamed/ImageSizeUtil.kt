package unnamed

import android.view.View

/**
 * The sizing calls of DisplayUtil under the names other screens use. Sizes are pixels.
 */
object ImageSizeUtil {

    fun dp2px(value: Float): Int = DisplayUtil.dp(value)

    fun toPx(value: Float): Int = DisplayUtil.dp(value)

    fun getScreenWidth(): Int = DisplayUtil.getScreenWidth()

    fun screenWidth(): Int = DisplayUtil.getScreenWidth()

    /**
     * The width setSize gives a view: the screen's.
     */
    fun getSize(): Int = DisplayUtil.getScreenWidth()

    fun setSize(view: View, width: Int) = DisplayUtil.setWidth(view, width)

    fun setWidth(view: View, width: Int) = DisplayUtil.setWidth(view, width)

    fun setViewWidth(view: View, width: Int) = DisplayUtil.setWidth(view, width)

    fun resizeView(view: View, width: Int) = DisplayUtil.setWidth(view, width)

    fun setHeight(view: View, height: Int) = DisplayUtil.setViewHeight(view, height)

    fun setViewHeight(view: View, height: Int) = DisplayUtil.setViewHeight(view, height)
}
