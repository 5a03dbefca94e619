/*
 * Click listener that does nothing, used for the rob-now label.
 */
package cn.elveno.app.ui.activity

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
