/*
 * Renders each order group on the confirm screen as one item_order_confirm_group row: a topic
 * title, hidden when empty, above goods rows built by hand inside mLlGoods. Each goods row shows
 * picture, title, spec, formatted price and quantity through string templates.
 */
package cn.elveno.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.OrderConfirmDetailBean;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;
import unnamed.ImageLoader;
import unnamed.PriceFormatter;

/**
 * Order-confirm goods, one row per topic group: the topic title, then its goods lines.
 */
public class OrderConfirmGroupAdapter extends BaseRecyclerAdapter<OrderConfirmDetailBean.OrderGoodsBean> {
    private final Context context;

    public OrderConfirmGroupAdapter(Context context, List<? extends OrderConfirmDetailBean.OrderGoodsBean> datas) {
        super(context, R.layout.item_order_confirm_group, datas);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, OrderConfirmDetailBean.OrderGoodsBean group) {
        // topicInfo may be null; the title then counts as missing, so the label is blank and
        // hidden.
        String title = group.topicInfo != null ? group.topicInfo.title : null;
        holder.setText(R.id.mTvTopicTitle, title == null ? "" : title);
        holder.setVisible(R.id.mTvTopicTitle, !TextUtils.isEmpty(title));
        LinearLayout goodsView = holder.getView(R.id.mLlGoods);
        // Rows are recycled, so the previous group's goods views are cleared first; without this a
        // reused row would show both groups' lines.
        goodsView.removeAllViews();
        if (group.goods == null) {
            return;
        }
        for (OrderConfirmDetailBean.OrderGoodsItemBean item : group.goods) {
            // The parent is passed so the row gets proper layout params, but false defers
            // attaching until addView below.
            View row = LayoutInflater.from(context).inflate(R.layout.item_order_confirm_goods, goodsView, false);
            ImageLoader.loadImage(context, item.pic, (ImageView) row.findViewById(R.id.mIvImg), false);
            ((TextView) row.findViewById(R.id.mTvTitle)).setText(item.title);
            ((TextView) row.findViewById(R.id.mTvSize)).setText(item.specName);
            ((TextView) row.findViewById(R.id.mTvPrice)).setText(context.getString(R.string.order_goods_price, PriceFormatter.INSTANCE.format(item.price)));
            ((TextView) row.findViewById(R.id.mTvCount)).setText(context.getString(R.string.order_goods_num, String.valueOf(item.amount)));
            goodsView.addView(row);
        }
    }
}
