/*
 * Binds one comment entry per row: avatar, nickname, info text, spec, goods name and star count,
 * plus an optional goods block, a like toggle and a nested 3-column grid of preview images. The
 * mode set by the secondary constructor decides whether the goods block shows. A like click first
 * asks UserManager.interceptAction whether to stop. If not, it flips isStar on the item, sends the
 * request with a StarToggleCallback and updates the icon and count locally at once.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.elveno.app.R
import cn.elveno.app.bean.CommentBean
import cn.elveno.app.ui.activity.GoodsDetailActivity
import unnamed.ImageListAdapter as ImagePreviewAdapter

class CommentListAdapter(val mContext: Context, layoutId:Int, datas:List<CommentBean>): BaseRecyclerAdapter<CommentBean>(mContext, layoutId, datas) {
    /**
     * 模式 0:不显示商品 1:显示商品
     */
    var mode: Int = 0

    /**
     * Fixes the row layout to item_comment_list; mode is assigned only after the primary
     * constructor has run.
     */
    constructor(context: Context, listData: List<CommentBean>, mode: Int) : this(
        context,
        R.layout.item_comment_list,
        listData
    ){
        this.mode = mode
    }

    override fun convert(holder: ViewHolder, item: CommentBean?) {
        ImageLoader.loadCircle(mContext, item?.avater?:"", holder.getView<ImageView>(R.id.iv_avater))
        holder.setText(R.id.tv_nickname, item?.nickname?:"")
        holder.setText(R.id.tv_date, item?.info?:"")
        holder.setText(R.id.tv_spec, item?.specItem?:"")
        holder.setText(R.id.tv_desc, item?.goodsName?:"")
        // This text is what the like handler later parses as an int to add or subtract one.
        holder.setText(R.id.tv_praise_num, item?.star.toString())
        var imgs: List<String>? = null
        //模式 0:不显示商品 1:显示商品
        if(mode==1){
            holder.setVisible(R.id.rl_good, true)
            // The goods picture loads only in mode 1; in mode 0 the block is hidden and this image
            // view is left as is.
            ImageLoader.loadImage(
                mContext,
                item?.goodsPic ?: "",
                holder.getView<ImageView>(R.id.iv_image),
                true
            )
        } else {
            holder.setVisible(R.id.rl_good, false)
        }
        // The listener is attached in every mode; the source tag becomes "comment_<id>", and the
        // goods id falls back to 0 when null.
        holder.getView<View>(R.id.rl_good).setOnClickListener {
            GoodsDetailActivity.launcher.start(mContext as Activity, "comment_${item?.id}", item?.goodsId?:0)
        }

        //点赞
        holder.getView<ImageView>(R.id.iv_praise_icon).setImageResource(
            if (item?.isStar == true) R.mipmap.icon_praise else R.mipmap.icon_praise_checked)
        holder.getView<ImageView>(R.id.iv_praise_icon).setOnClickListener {
            //点赞
            if(UserManager.interceptAction(mContext as Activity, MessageEvent("KEY_ACTION_NO_NEED_HANDLE", mContext.getString(R.string.user_necessary_for_operation)))){
                return@setOnClickListener
            }
            // Writing to the bound item keeps the new state when the row is rebound; for a null
            // item nothing changes.
            item?.isStar = !(item?.isStar?:false)
            //点赞
            ApiRequestManager.getInstance().getListByFlag(item?.isStar?:false,item?.id?:0, StarToggleCallback())
            holder.getView<ImageView>(R.id.iv_praise_icon).setImageResource(
                if (item?.isStar == true) R.mipmap.icon_praise else R.mipmap.icon_praise_checked
            )
            // The count comes from the shown text, not the item: "5" becomes "6" after liking and
            // "4" after unliking.
            if(item != null && item.isStar){
                holder.setText(R.id.tv_praise_num, (holder.getView<TextView>(R.id.tv_praise_num).text.toString().trim().toInt() + 1).toString())
            } else{
                holder.setText(R.id.tv_praise_num, (holder.getView<TextView>(R.id.tv_praise_num).text.toString().trim().toInt() - 1).toString())
            }
        }
        // Reset on every bind because recycled rows may still show the label from an earlier item.
        holder.setVisible(R.id.tv_more_image, false)
        var recyclerview = holder.getView<RecyclerView>(R.id.recyclerview)
        if (item !=null){
            // Splits on commas; an empty pic string leaves imgs null, which hides the grid.
            imgs=item.pic?.takeIf { it.isNotEmpty() }?.split(",")
        }
        if (imgs==null || imgs.isEmpty()){
            recyclerview.visibility=View.GONE
        }else{
            recyclerview.visibility=View.VISIBLE
            // A fresh layout manager and adapter are created on each bind, so a recycled row never
            // keeps old images.
            recyclerview.layoutManager = GridLayoutManager(mContext, 3)
            var preViewImageAdapter:BaseRecyclerAdapter<String>
            // Example: pic "a,b,c,d,e" gives 5 images; the grid shows a, b and c, and the label
            // gets "2".
            if (imgs.size>3){
                holder.setVisible(R.id.tv_more_image, true)
                holder.setText(R.id.tv_more_image, mContext.getString(R.string.more_image_count, (imgs.size-3).toString()))
                preViewImageAdapter = ImagePreviewAdapter(mContext, imgs.subList(0, 3))
            } else {
                preViewImageAdapter = ImagePreviewAdapter(mContext, imgs)
            }
            recyclerview.adapter=preViewImageAdapter
            preViewImageAdapter.setOnItemClickListener(object : EmptyCallback {
                override fun onItemClick(i: Int) {
                    // The full list is passed; clicked positions are 0 to 2 and index it the same
                    // as the shown sublist.
                    showImages(imgs, i)
                }
            })
        }
    }

    /**
     * Opens the preview dialog at the given index within images.
     */
    fun showImages(images: List<String>, position: Int){
        ImagePreviewDialog(mContext, images, position).show()
    }

}
