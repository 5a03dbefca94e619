/*
 * Binds shopping-cart rows from ShopCarItemBean, with the layout depending on whether the item is
 * on sale. User actions are forwarded rather than handled: check and quantity changes go to the
 * two listeners with the adapter's group position and the row's layout position, item clicks to
 * itemEventListener, and deletes to the event bus.
 */
package unnamed

import unnamed.ImageLoader as ImageLoadHelper

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.elveno.app.R
import cn.elveno.app.bean.ShopCarItemBean

class ShopCartAdapter(private val mContext: Context, layoutId: Int, mDatas: List<ShopCarItemBean>) : BaseRecyclerAdapter<ShopCarItemBean>(mContext,layoutId,mDatas) {

    /**
     * The initializer position = 0 runs in the primary constructor first, so the value set here is
     * the one kept.
     */
    constructor(context: Context, listData: List<ShopCarItemBean>,position: Int):this(context, R.layout.shop_cart_item_type1,listData){
        this.position = position
    }

    private var clickListener: ItemCheckListener? = null
    private var actionListener: BoundsSetter? = null
    private var position = 0

    fun setItemCheckListener(listener: ItemCheckListener) {
        clickListener = listener
    }

    fun setBoundsSetter(listener: BoundsSetter) {
        actionListener = listener
    }

    override fun bindItem(holder: ViewHolder, t: ShopCarItemBean?) {
        val mCheckBox: CheckBox = holder.getView(R.id.mCbxCheck)
        // Items whose isSale is not 1, including a missing value, are unchecked on the bean
        // itself, so a sold-out item never stays selected.
        if ((t?.isSale?:-1) != 1){
            t?.ischeck = false
        }
        mCheckBox.isChecked = t?.ischeck?:false
        val url = t?.pic?:""
        val mIvImg: ImageView = holder.getView(R.id.mIvImg)
        ImageLoadHelper.loadImage(mContext, url, mIvImg, true)

        val title = t?.title?:""
        holder.setText(R.id.mTvTitle, title)

        val specifications = t?.keyName?:""
        holder.setText(R.id.mTvSize, specifications)

        val mTvCount: TextView = holder.getView(R.id.mTvCount)
        mTvCount.text = "${t?.amount}"

        val price = mContext.getString(R.string.price_num,t?.price)
        holder.setText(R.id.mTvPrice, price)

        // For example, isSale 1 shows the checkbox and both prices; any other value shows the
        // sold-out label instead, and INVISIBLE keeps the checkbox's space.
        if ((t?.isSale?:-1) == 1){
            mCheckBox.visibility = View.VISIBLE
            holder.setVisible(R.id.mTvLowPrice,true)
            holder.setVisible(R.id.mTvPrice,true)
            holder.setVisible(R.id.mTvSellOut,false)
        }else{
            mCheckBox.visibility = View.INVISIBLE
            holder.setVisible(R.id.mTvSellOut,true)
            holder.setVisible(R.id.mTvLowPrice, false)
            holder.setVisible(R.id.mTvPrice, false)
        }

        //设置点击事件
        //checkbox
        mCheckBox.setOnClickListener { v ->
            clickListener?.onCheck(mCheckBox.isChecked,v,position,holder.layoutPosition)
        }
        //数量减
        holder.getView<TextView>(R.id.mTvMinus).setOnClickListener { v ->
            actionListener?.let { listener ->
                val goodsAmount = mTvCount.text.toString().trim().toInt()
                // The count is read from the displayed text, not the bean; 1 marks a decrease and
                // 2 an increase for the listener.
                listener.setBounds(v,1,position,holder.layoutPosition,goodsAmount)
            }
        }
        //数量加
        holder.getView<TextView>(R.id.mTvPlus).setOnClickListener { v ->
            actionListener?.let { listener ->
                val goodsAmount = mTvCount.text.toString().trim().toInt()
                listener.setBounds(v,2,position,holder.layoutPosition,goodsAmount)
            }
        }
        //点击item
        holder.getView<View>(R.id.mLlItemContainer).setOnClickListener {
            itemEventListener?.onItemClick(holder.layoutPosition)
        }
//        点击删除
        holder.getView<View>(R.id.mTvDelete).setOnClickListener {
            // The bean is looked up by the layout position at click time rather than captured
            // during binding.
            val bean = getItem(holder.layoutPosition)
            EventBusUtil.post(MessageEvent("KEY_ACTION_DELETE_MY_SHOP_CART",bean?.cartId))
        }
        //长按点击
        holder.getView<View>(R.id.mLlItemContainer).setOnLongClickListener {
            itemEventListener?.onItemLongClick(holder.layoutPosition)
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            true
        }
    }

}
