/*
 * Click listener that does nothing, set on the share icon.
 */
package cn.elveno.app.ui.activity

import android.view.View

object NoOpShareClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
