/*
 * Shows a centred, full-width, non-cancelable dialog with one promotional image taken from a
 * PlaqueAdBean. Only the close icon or a tap on the image dismisses it; tapping the image first
 * opens a titled web page when a bean was given.
 */
package unnamed

import unnamed.ImageLoader as ImageLoadHelper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import cn.elveno.app.R
import cn.elveno.app.bean.PlaqueAdBean
import cn.elveno.app.config.ConfigServer
import cn.elveno.app.ui.activity.WebWithTitleActivity
import kotlinx.android.synthetic.main.dialog_plaque_ad.*

class PlaqueAdDialog(private val mContext: Context) : BaseDialog(mContext, R.style.CommonDialog) {
    private var adBean: PlaqueAdBean? = null

    // Only this constructor supplies a bean; with the primary one the image URL falls back to an
    // empty string and a tap on the image just dismisses.
    constructor(context: Context,data: PlaqueAdBean):this(context){
        adBean = data
    }
    fun showDialog(){
        if (!isShowing){
            show()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_plaque_ad)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER)
            val lp = dialogWindow.attributes
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = lp
        }
        mIvClose?.setOnClickListener {
            dismissDialog()
        }
        val url = adBean?.imageUrl?:""
        ImageLoadHelper.loadImage(mContext, url, mIvAvtiveImg, true, false)
        mIvAvtiveImg.setOnClickListener {
            if (adBean != null) {
                // The link is the app base URL with linkUrl appended, and the cast requires the
                // dialog to have been built from an Activity.
                WebWithTitleActivity.start(mContext as Activity, ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX)+(adBean?.linkUrl))
            }
            dismissDialog()
        }
    }

    fun dismissDialog(){
        if (isShowing){
            dismiss()
        }
    }

}
