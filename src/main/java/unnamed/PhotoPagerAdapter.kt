/*
 * Supplies ViewPager pages for a list of image URLs, one PhotoView per entry. Each page is
 * inflated and loaded in instantiateItem, serves as its own page key, and is removed in
 * destroyItem; taps on any page go to one optional listener.
 */
package unnamed

import unnamed.ImageLoader as ImageLoadHelper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter as BasePagerAdapter
import cn.elveno.app.R
import cn.elveno.app.widget.PhotoView

class PhotoPagerAdapter(private val mContext: Context,private val mImgList: MutableList<String>) : BasePagerAdapter() {

    private var listener: OnPhotoClickListener? = null
    interface OnPhotoClickListener{
        fun onPhotoClick()
    }

    fun setOnPhotoClickListener(listener: OnPhotoClickListener) {
        this.listener = listener
    }

    override fun getCount(): Int {
        return mImgList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflating with a null parent means the container's layout params are not applied here;
        // the view is attached below with addView.
        val photoView  = LayoutInflater.from(mContext).inflate(R.layout.pager_photo_item,null) as PhotoView
        ImageLoadHelper.loadImage(mContext,mImgList[position],photoView,true)
        photoView.reset()
        photoView.setOnClickListener {
            listener?.onPhotoClick()
        }
        container.addView(photoView)
        return photoView
    }
}
