/*
 * Formats prices to two decimals and holds two input helpers: hiding the keyboard an EditText
 * opened, and opening goods search from an activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import cn.elveno.app.ui.activity.SearchGoodsActivity
import java.util.Locale

object PriceFormatter {

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    fun format(price: Double): String = String.format(Locale.US, "%.2f", price)

    fun hideSoftInput(editText: EditText) {
        // Flag 0 asks for no special hide behaviour, and the window token ties the request to the
        // EditText's own window.
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun openSearch(activity: Activity) = SearchGoodsActivity.start(activity, null)
}
