/*
 * Binds each recommended-goods row: it fills the image, title, price, sales count and
 * struck-through market price, then picks a promotion type from the item's active list. It also
 * sets the matching badge, tag image and click target. The type chosen in convert controls which
 * views are visible and which activity a tap opens. convert first resets every optional view, so a
 * reused holder starts from the same hidden state before one branch shows what its type needs.
 * onViewAttachedToWindow separately makes view-type-0 rows span the full width of a staggered
 * grid.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.elveno.app.R
import cn.elveno.app.bean.LimitSecondChildBean
import cn.elveno.app.bean.NewExclusiveBean
import cn.elveno.app.bean.RecommendedBean
import cn.elveno.app.ui.activity.GoodsDetailActivity
import cn.elveno.app.ui.activity.LimitSecondKillActivity
import cn.elveno.app.ui.activity.NewYorkerActivity
import cn.elveno.app.ui.activity.SpecialPerformanceActivity

class RecommendAdapter(
    private val context: Context,
    layoutResId: Int,
    listData: List<RecommendedBean>
) : BaseRecyclerAdapter<RecommendedBean>(context, layoutResId, listData) {

    /**
     * Convenience constructor that always uses R.layout.item_recommend_goods as the row layout.
     */
    constructor(context: Context, listData: List<RecommendedBean>) : this(
        context,
        R.layout.item_recommend_goods, listData
    )

    /**
     * 设置badge背景
     */
    fun ViewHolder.setBadgeBackground(@DrawableRes res: Int) {
        // convert hides mFlGoodsImg before choosing a type, so only the branches that call this
        // helper ("limit_active" and "new") make it visible again.
        setVisible(R.id.mFlGoodsImg, true)
        retrieveView<View>(R.id.mFlGoodsImg).setBackgroundResource(res)
    }

    /**
     * A null item still binds: text fields fall back to "" or 0, and with no active list the type
     * stays "" so the row opens the goods detail page.
     */
    override fun convert(holder: ViewHolder, data: RecommendedBean?) {
        val pic = data?.pic ?: ""
        ImageLoader.loadImage(context, pic, holder.retrieveView<ImageView>(R.id.mIvPriceImg), true)
        val title = data?.title ?: ""
        holder.setText(R.id.mTvPriceTitle, title)
        if (data?.isPromotion == true) {
            // A promoted item shows its promotion price instead of the regular price, through the
            // same R.string.price_num format.
            holder.retrieveView<TextView>(R.id.mTvPrice).text = PriceTextHelper.formatSpan(context.getString(R.string.price_num, data.promotionPrice.toString()), 18, 0, 1)
        } else {
            holder.retrieveView<TextView>(R.id.mTvPrice).text = PriceTextHelper.formatSpan(context.getString(R.string.price_num, data?.price.toString()), 18, 0, 1)
        }
        holder.setText(R.id.mTvSalePcs, context.getString(R.string.sale_pcs, data?.sales.toString()))
        if (data?.showMarketPrice == true) {
            holder.setText(R.id.mTvMarkeyPrice, context.getString(R.string.price_num, data.markeyPrice))
            // Strike-through is added to the paint flags already on this view.
            holder.retrieveView<TextView>(R.id.mTvMarkeyPrice).paint.flags =
                holder.retrieveView<TextView>(R.id.mTvMarkeyPrice).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.setText(R.id.mTvMarkeyPrice, "")
        }
        // A missing active list is treated as empty, which leaves type as "" and selects the plain
        // goods-detail branch below.
        val args = data?.active ?: arrayListOf()
        var type = ""
        // "new" and "limit_active" stop the scan at once, but "topic" is only remembered, so a
        // later entry can override it. For example, [topic, new] gives "new", [limit_active, new]
        // gives "limit_active" and [topic] gives "topic".
        for (bean in args) {
            if (bean.type == "new") {
                type = bean.type
                break
            }
            if (bean.type == "limit_active") {
                type = bean.type
                break
            }
            if (bean.type == "topic") {
                type = bean.type
            }
        }
        // Reset every optional view to its default before the type branch runs, because a recycled
        // holder may still show the previous item's badge, tag or topic bar.
        holder.setVisible(R.id.mIvTagGoodsType, false)
        holder.setVisible(R.id.mFlGoodsImg, false)
        holder.setVisible(R.id.mTvNewStock, false)
        holder.retrieveView<View>(R.id.mLlGoodsTopic).visibility = View.GONE
        holder.setVisible(R.id.mTvSalePcs, true)
        when (type) {
            "topic" -> {
                // 专场
                holder.getConvertView().setOnClickListener {
                    // The "like" source tag matches the one used by the untyped branch, so a topic
                    // item opens the same detail page; only the topic bar leads to the special
                    // session.
                    GoodsDetailActivity.start(context as Activity, "like", data?.id ?: 0)
                }
                val topicSubInfo = data?.topicSubInfo
                // With no topic sub-info the method returns here, after the row click is set, so
                // the topic bar stays GONE.
                if (topicSubInfo == null || topicSubInfo.isEmpty()) return
                holder.setVisible(R.id.mLlGoodsTopic, true)
                // Only the first sub-info entry is used for both the tier text and the topic id.
                val topicSubPirceList = topicSubInfo[0].topicSubPirceList
                val topicSubRebateList = topicSubInfo[0].topicSubRebateList
                holder.retrieveView<View>(R.id.mLlGoodsTopic).setOnClickListener {
                    SpecialPerformanceActivity.start(context as Activity, topicSubInfo[0].topicId.toString())
                }
                when {
                    // Price tiers take precedence; rebate tiers are shown only when there are no
                    // price tiers. If both lists are empty, mTvTopicInfo is cleared.
                    !topicSubPirceList.isNullOrEmpty() -> {
                        // Each tier is written as 满<minPrice>减<yhPrice> followed by 、, so the
                        // result is passed through trimLastChar. For example, tiers (100, 10) and
                        // (200, 30) build "满100减10、满200减30、".
                        val prices = StringBuilder()
                        for (i in topicSubPirceList.indices) {
                            prices.append("满")
                                .append(topicSubPirceList[i].minPrice)
                                .append("减")
                                .append(topicSubPirceList[i].yhPrice)
                                .append("、")
                        }
                        holder.setText(R.id.mTvTopicInfo, PriceTextHelper.trimLastChar(prices))
                    }
                    !topicSubRebateList.isNullOrEmpty() -> {
                        val prices = StringBuilder()
                        // Same pattern for quantity-based tiers: each becomes 满<minNum>件打<yhNum>折
                        // followed by 、.
                        for (i in topicSubRebateList.indices) {
                            prices.append("满")
                                .append(topicSubRebateList[i].minNum)
                                .append("件")
                                .append("打")
                                .append(topicSubRebateList[i].yhNum)
                                .append("折")
                                .append("、")
                        }
                        holder.setText(R.id.mTvTopicInfo, PriceTextHelper.trimLastChar(prices))
                    }
                    else -> holder.setText(R.id.mTvTopicInfo, "")
                }
            }
            "limit_active" -> {
                // 限时秒杀
                holder.setVisible(R.id.mIvTagGoodsType, true)
                holder.retrieveView<ImageView>(R.id.mIvTagGoodsType).setImageResource(R.mipmap.goods_miaosha)
                // The tap hands a LimitSecondChildBean built from this row to the flash-sale page.
                // Missing numeric fields become 0 and showMarketPrice defaults to false.
                holder.getConvertView().setOnClickListener {
                    // The market price is parsed and then truncated, so "129.90" becomes 129.
                    // Empty or non-numeric text gives 0.
                    LimitSecondKillActivity.start(context as Activity,
                            LimitSecondChildBean(
                                data?.id ?: 0,
                                data?.title,
                                data?.markeyPrice?.toDoubleOrNull()?.toInt() ?: 0,
                                data?.promotionPrice,
                                data?.stock ?: 0,
                                data?.pic,
                                data?.sales ?: 0,
                                data?.saleRate ?: 0,
                                data?.showMarketPrice ?: false
                            )
                    )
                }
                // Flash-sale and new-product rows show a stock label in place of the sales count.
                holder.setBadgeBackground(R.drawable.shape_limit_second_kill)
                holder.setVisible(R.id.mTvSalePcs, false)
                holder.setVisible(R.id.mTvNewStock, true)
            }
            "new" -> {
                // 新品
                holder.setVisible(R.id.mIvTagGoodsType, true)
                holder.retrieveView<ImageView>(R.id.mIvTagGoodsType).setImageResource(R.mipmap.goods_new)
                holder.getConvertView().setOnClickListener {
                    // Unlike the flash-sale bean, the market price is passed as it is rather than
                    // parsed, and a missing subPrice becomes 0.
                    NewYorkerActivity.start(context as Activity,
                            NewExclusiveBean(
                                    data?.id ?: 0,
                                    data?.title,
                                    data?.pic,
                                    data?.promotionPrice,
                                    data?.markeyPrice,
                                    data?.subPrice ?: 0
                            )
                    )
                }
                holder.setBadgeBackground(R.drawable.shape_new_product_gradient)
                holder.setVisible(R.id.mTvSalePcs, false)
                holder.setVisible(R.id.mTvNewStock, true)
            }
            else -> {
                // Rows with no recognised type, including the empty type, open the ordinary goods
                // detail page.
                holder.getConvertView().setOnClickListener {
                    GoodsDetailActivity.start(context as Activity, "like", data?.id ?: 0)
                }
            }
        }
    }

    /**
     * Makes a row span all columns only when its view type is 0 and its layout params belong to a
     * StaggeredGridLayoutManager. Any other layout params leave the row as it is.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        val position = holder.layoutPosition
        if (getItemViewType(position) == 0) {
            val itemView = holder.itemView
            val layoutParams = itemView.layoutParams
            if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }

        }
    }
}
