/*
 * Binds each shopping-cart group (a promotion topic plus its goods) into a row with a group
 * checkbox, a nested goods list and a promotion banner. For every bind, convert builds a fresh
 * ShopCartAdapter for the group's goods and routes its callbacks back here. Item checks update the
 * group's ischeck and notify the OnGoodsClickListener. Quantity taps change amount in place,
 * rebind the row and post a MessageBus event, and a long press posts a delete event. The banner
 * compares the group total against comma-separated tier lists and uses bindDiscountState to show
 * the reached tier and the next one.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.elveno.app.R
import cn.elveno.app.bean.ShopCarGoodsAmountBean
import cn.elveno.app.bean.ShopCarGroupBeaan
import cn.elveno.app.bean.ShopCarItemBean
import cn.elveno.app.ui.activity.GoodsDetailActivity
import cn.elveno.app.ui.activity.SpecialPerformanceActivity
import cn.elveno.app.widget.WrapLinearLayoutManager

class ShopCarGroupAdapter: BaseRecyclerAdapter<ShopCarGroupBeaan> {

    /**
     * Used for toasts, colours and for starting activities, where it is cast to Activity, so click
     * handlers need an Activity context.
     */
    private val context: Context
    /**
     * Uses the default group row layout.
     */
    constructor(context: Context, listData: MutableList<out ShopCarGroupBeaan>)
            :this(context, R.layout.item_car_list_group, listData)

    constructor(mContext: Context, layoutId: Int, mDatas: MutableList<out ShopCarGroupBeaan>)
            : super(mContext, layoutId, mDatas) {
        this.context = mContext
    }
    private var checkListener:OnCheckChangedListener? = null
    private var changeListener:OnGoodsClickListener? = null
    /**
     * Reassigned on every convert, so it holds the goods of whichever group was bound last.
     */
    private var goods: List<ShopCarItemBean> = ArrayList()


    /**
     * Holds the result of the most recent on-sale-items scan in onItemChecked, which is then
     * copied to that group's ischeck; the same field is shared by all groups.
     */
    var allChecked = false

    fun setOnCheckChangedListener(listener: OnCheckChangedListener) {
        checkListener = listener
    }

    fun setOnGoodsClickListener(listener: OnGoodsClickListener) {
        changeListener = listener
    }

    override fun convert(holder: CommonViewHolder, beaan: ShopCarGroupBeaan?) {
        val checkbox = holder.getView<CheckBox>(R.id.group_checkbox)
        // Reset on every bind because a recycled row may have had the checkbox hidden by an
        // earlier group.
        checkbox.visibility = View.VISIBLE
        // A null bean or a null ischeck shows as unchecked.
        checkbox.isChecked =beaan?.ischeck?:false
        val info = beaan?.topicInfo
        // The topic header, and its click-through to SpecialPerformanceActivity with the topic id
        // as a string, appear only when the title is non-empty.
        if (beaan != null && info != null && info.title?.isNotEmpty() == true) {
            holder.setText(R.id.sho_car_hdrwz, info.title?:"")
            holder.setVisible(R.id.hdrwz_box,true)
            holder.getView<View>(R.id.hdrwz_box).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    SpecialPerformanceActivity.start(context as Activity,info.id.toString())
                }
            })
            holder.getView<View>(R.id.tv_freight_coupon_title)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            SpecialPerformanceActivity.start(context as Activity,info.id.toString())
                        }
                    })
            //没有在售商品时隐藏全选框
            for (i in 0 until beaan.goods.size) {
                // The scan stops at the first on-sale item (isSale == 1); the checkbox is hidden
                // (INVISIBLE, keeping its space) only when the last index is reached without
                // finding one, e.g. isSale [0, 0] hides it at i = 1. An empty goods list leaves it
                // visible.
                if (beaan.goods[i].isSale == 1) {
                    break
                }else if (i == beaan.goods.size - 1) {
                    checkbox.visibility = View.INVISIBLE
                }
            }
        } else {
            holder.setVisible(R.id.hdrwz_box,false)
        }
        val goodsRv = holder.getView<RecyclerView>(R.id.rv_commodity_list)
        // A new layout manager and child adapter are attached on each bind, so child state does
        // not carry over between groups.
        goodsRv.layoutManager = WrapLinearLayoutManager(context)
        goodsRv.setHasFixedSize(true)

        goods = beaan?.goods ?: ArrayList()
        // In the callbacks below, the first index is this group's adapter position and the second
        // is the item's index in its goods.
        val adapter = ShopCartAdapter(context, goods, holder.getHolderPosition())
        goodsRv.adapter = adapter
        checkbox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reports the state after the tap has toggled the box; this adapter does not
                // change the beans itself, so the listener must apply it to the group.
                checkListener?.onCheckChanged(checkbox.isChecked, view, holder.getHolderPosition())
            }
        })


        // A long press posts a delete event carrying the item's cartId (null if the item is
        // missing) and returns true, so the press is consumed.
        adapter.setOnItemClickListener(object : EmptyCallback {
            override fun onItemLongClick(position: Int):Boolean {
                val itemBean = adapter.getItem(position)
                MessageBus.post(
                    MessageEvent(
                        "KEY_ACTION_DELETE_SHOP_CAR_ITEM",
                        itemBean?.cartId
                    )
                )
                return true
            }

            override fun onItemClick(position: Int){
                // Only on-sale items open the detail screen; a missing mClass falls back to
                // "cart", and missing ids fall back to 0.
                if (adapter.getItem(position)?.isSale == 1) {
                    GoodsDetailActivity.launcher.start(context as Activity,adapter.getItem(position)?.mClass?:"cart",adapter.getItem(position)?.id?:0,adapter.getItem(position)?.topicId?:0)
                }
            }

        })


        adapter.setItemCheckListener(object : ItemCheckListener {
            override fun onItemChecked(
                isChecked: Boolean,
                view: View,
                position: Int,
                position2: Int
            ) {
                // The check state is written into the model first, so the scans below and later
                // binds see it.
                getItem(position)?.goods?.get(position2)?.ischeck=isChecked
                val n = getItem(position)?.goods?.size?:0
                // With a single item, the group state simply follows it and is passed to
                // checkListener instead of being recomputed here.
                if ( n == 1) {
                    checkListener?.onCheckChanged(isChecked,view,position)
                } else {

                    //在售商品全部选中时组才选中
                    for (i in 0 until n) {
                        // Only on-sale items are counted, and the first unchecked one sets false
                        // and stops. For example, checked/on-sale, unchecked/off-sale,
                        // checked/on-sale gives true.
                        if (1==getItem(position)?.goods?.get(i)?.isSale) {
                            if (getItem(position)?.goods?.get(i)?.ischeck == true) {
                                allChecked = true
                            } else {
                                allChecked = false
                                break
                            }
                        }
                    }
                    getItem(position)?.ischeck = allChecked
                    // Rebinding the group row makes its checkbox show the new ischeck.
                    notifyItemChanged(position)
                }
                // Runs for both branches, so the listener can refresh totals after any item check.
                changeListener?.onGoodsChanged(view,position)
            }

        })
        adapter.setBoundsSetter(object : BoundsSetter {
            override fun setBounds(view: View, i: Int, pos: Int, pos2: Int, amount:Int) {
                // i == 1 is the decrease button; any other value increases. amount is the quantity
                // before the change.
                if (i == 1) {
                    // The quantity never drops below 1: amount 3 becomes 2, while amount 1 only
                    // shows a toast.
                    if(amount>1){
                        getItem(pos)?.goods?.get(pos2)?.amount = amount - 1
                        notifyItemChanged(pos)
                        // Posts the new amount and the cartId, falling back to 0 for either.
                        MessageBus.post(
                            MessageEvent(
                                "KEY_ACTION_REDUCE_CAR_GOODS_AMOUNT",
                                ShopCarGoodsAmountBean(
                                    getItem(pos)?.goods?.get(pos2)?.amount?:0,
                                    getItem(pos)?.goods?.get(pos2)?.cartId?:0
                                )
                            )
                        )
                        // Totals only need refreshing when the changed item is checked.
                        if(getItem(pos)?.goods?.get(pos2)?.ischeck == true)
                            changeListener?.onGoodsChanged(view,pos)
                    }else{
                        ToastUtils2.showLongToast(context,context.getString(R.string.not_reduce_ability))
                    }
                } else {
                    val stock = getItem(pos)?.goods?.get(pos2)?.stock?:0
                    // Increases are allowed only while amount < stock: with stock 5, amount 4
                    // becomes 5 and amount 5 shows a toast. A null stock counts as 0 and blocks
                    // every increase.
                    if( amount < stock) {
                        getItem(pos)?.goods?.get(pos2)?.amount = amount + 1
                        notifyItemChanged(pos)
                        MessageBus.post(
                            MessageEvent(
                                "KEY_ACTION_ADD_CAR_GOODS_AMOUNT",
                                ShopCarGoodsAmountBean(
                                    getItem(pos)?.goods?.get(pos2)?.amount?:0,
                                    getItem(pos)?.goods?.get(pos2)?.cartId?:0
                                )
                            )
                        )
                        if(getItem(pos)?.goods?.get(pos2)?.ischeck == true)
                            changeListener?.onGoodsChanged(view,pos)
                    }else{
                        ToastUtils2.showLongToast(context,context.getString(R.string.not_add_ability))
                    }
                }
            }

        })


        // activeType 0 is a spend-based tier promotion, summed over every item in the group
        // whether it is checked or not.
        if (beaan != null && info != null && info.activeType == 0) {
            val size = beaan.goods?.size?:0
            var sum = 0f
            for (i in 0 until size) {
                val shopCarItemBean = beaan.goods?.get(i)
                // Items with an empty price are skipped; price "12.5" with amount 2 adds 25.
                if (shopCarItemBean != null && shopCarItemBean.price.isNotEmpty())
                    sum += (shopCarItemBean.price?.toFloat() ?: 0f) * shopCarItemBean.amount
            }
            //满减
            val full = beaan.topicInfo?.appDiscountsFullPrice
            val use = beaan.topicInfo?.appDiscountsUsePrice
            // If either tier list is missing, all promotion views are hidden and binding ends
            // here.
            if (full.isNullOrEmpty() || use.isNullOrEmpty()) {
                holder.setVisible(R.id.free_shipping_img,false)
                holder.setVisible(R.id.coupon_ll,false)
                holder.getView<ImageView>(R.id.spend_enough_img).visibility = View.INVISIBLE
                holder.setVisible(R.id.coupon_list_ll,false)
                holder.getView<TextView>(R.id.tv_freight_coupon_title).visibility = View.INVISIBLE
                return
            }
            // The two lists pair by index: s1 holds spend thresholds and s2 holds the matching
            // reductions.
            val s1 = beaan.topicInfo.appDiscountsFullPrice.split(",")
            val s2 = beaan.topicInfo.appDiscountsUsePrice.split(",")
            var text = StringBuilder()
            var more = StringBuilder()
            // Below the first threshold, the first tier is shown as unmet, in the grey state, and
            // binding ends.
            if(sum < s1[0].toFloat()){
                bindDiscountState(false,holder)
                text.append("未享满").append(s1[0]).append("减").append(s2[0])
                holder.setVisible(R.id.coupon_list_ll,true)
                holder.setText(R.id.coupon_list_ll, text.toString())
                return
            }
            bindDiscountState(true,holder)
            // The last tier reached wins, so for ascending lists it is the highest. With full
            // "100,200,300", use "10,30,50" and sum 250, text becomes tier 200/30 and more becomes
            // tier 300/50. At sum 350, more stays empty.
            for (i in s1.indices) {
                if (sum >= s1[i].toFloat()) {
                    text.clear()
                        .append("满").append(s1[i]).append("减").append(s2[i])

                    val n = i + 1
                    more.clear()
                    if(n < s1.size) {
                        more.append("满").append(s1[n]).append("减").append(s2[n])
                    }
                }
            }
            holder.setVisible(R.id.coupon_list_ll,true)
            holder.setText(R.id.coupon_list_ll, more.toString())
            // The topic link is shown only when a further tier exists; bindDiscountState(true) has
            // already hidden it.
            if(more.isNotEmpty())
                holder.getView<TextView>(R.id.tv_freight_coupon_title).visibility = View.VISIBLE
            // The reached tier is shown underlined through Html.fromHtml.
            holder.getView<TextView>(R.id.free_shipping_img).setText(Html.fromHtml("<u>$text</u>"))
        } else if (beaan != null && info != null && info.activeType == 1) {
            //满件打折
            var sum = 0
            // activeType 1 is a piece-count discount, counting the amount of every item in the
            // group.
            val size = beaan.goods?.size?:0
            for (i in 0 until size) {
                sum += beaan.goods?.get(i)?.amount ?: 0
            }
            val fullNum = beaan.topicInfo?.appDiscountsFullNum
            val fullRebate = beaan.topicInfo?.appDiscountsFullRebate
            if (fullNum.isNullOrEmpty() || fullRebate.isNullOrEmpty()) {
                holder.setVisible(R.id.free_shipping_img,false)
                holder.setVisible(R.id.coupon_ll,false)
                holder.getView<ImageView>(R.id.spend_enough_img).visibility = View.INVISIBLE
                holder.setVisible(R.id.coupon_list_ll,false)
                holder.getView<TextView>(R.id.tv_freight_coupon_title).visibility = View.INVISIBLE
                return
            }

            val s1 = beaan.topicInfo.appDiscountsFullNum.split(",")
            val s2 = beaan.topicInfo.appDiscountsFullRebate.split(",")
            var text = StringBuilder()
            var more = StringBuilder()
            // For example, fullNum "2,3", rebate "9,8" and 2 pieces reach tier 2/9, and tier 3/8
            // is shown as the next one.
            if(sum < s1[0].toInt()){
                bindDiscountState(false,holder)
                text.append("未享满").append(s1[0]).append("件打").append(s2[0]).append("折")
                holder.setVisible(R.id.coupon_list_ll,true)
                holder.setText(R.id.coupon_list_ll, text.toString())
                return
            }

            bindDiscountState(true,holder)
            for (i in s1.indices) {
                if (sum >= s1[i].toInt()) {
                    text.clear()
                        .append("满").append(s1[i]).append("件打").append(s2[i]).append("折")

                    val n = i + 1
                    more.clear()
                    if(n < s1.size)
                        more.append("满").append(s1[n]).append("件打").append(s2[n]).append("折")
                }
            }
            holder.setVisible(R.id.coupon_list_ll,true)
            holder.setText(R.id.coupon_list_ll, more.toString())
            if(more.isNotEmpty())
                holder.getView<TextView>(R.id.tv_freight_coupon_title).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.free_shipping_img).setText(Html.fromHtml("<u>$text</u>"))
        } else {
            // Any other activeType, or no topic info, hides the whole promotion area.
            holder.setVisible(R.id.coupon_ll,false)
            holder.getView<TextView>(R.id.tv_freight_coupon_title).visibility = View.INVISIBLE
            holder.setVisible(R.id.coupon_list_ll,false)
            holder.setVisible(R.id.free_shipping_img,false)
            holder.getView<ImageView>(R.id.spend_enough_img).visibility = View.INVISIBLE
        }
    }

    /**
     * coupon_ll is always shown, tinted red when a tier is reached and grey otherwise. The topic
     * link title is visible only in the unreached state, and the reached-tier text and
     * spend-enough image only in the reached state.
     */
    fun bindDiscountState(isStandard:Boolean,holder: CommonViewHolder) {
        holder.setVisible(R.id.coupon_ll,true)
        if (isStandard) {
            holder.setVisible(R.id.free_shipping_img,true)
            holder.getView<ImageView>(R.id.spend_enough_img).visibility = View.VISIBLE
            (holder.getView<ImageView>(R.id.coupon_ll)).setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.red
                )
            )
            holder.getView<TextView>(R.id.tv_freight_coupon_title).visibility =
                View.INVISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_freight_coupon_title).visibility =
                View.VISIBLE
            holder.setVisible(R.id.free_shipping_img,false)
            holder.getView<ImageView>(R.id.spend_enough_img).visibility =
                View.INVISIBLE
            (holder.getView<ImageView>(R.id.coupon_ll)).setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.color_gray_text
                )
            )
        }
    }

}
