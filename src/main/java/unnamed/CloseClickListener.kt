/*
 * Posts a close-cart event to the event bus whenever a view is clicked.
 */
package unnamed

import android.view.View

object CloseClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBusUtils.post(MessageEvent("KEY_ACTION_CLOSE_SHOP_CAR", null))
    }
}
