/*
 * Binds order rows. Each row gets a fresh nested goods list, a total item count with the pay
 * price, and the shop name and logo. It then picks the status text and configures two buttons,
 * tv_cancel and tv_orders_more, from orderState and, for some states, thType and isComment. Button
 * taps go to an OrderActionListener read from the shared listener field at click time. Taps on
 * goods go to the adapter's item event listener with the outer row position. Both buttons are
 * reset on every bind, so each state branch only has to switch on what it needs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elveno.app.R;
import cn.elveno.app.bean.OrderBean;
import cn.elveno.app.bean.OrderChildBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OrderAdapter extends BaseRecyclerAdapter<OrderBean> {
    /**
     * The context is used for strings, colors, drawables, image loading and the nested goods
     * adapter.
     */
    public final Context context;
    /**
     * The listener stays null until setListener is called. Every click handler checks for null, so
     * taps before that are dropped.
     */
    public OrderActionListener listener;

    public OrderAdapter(Context mContext, int mLayoutId, List<? extends OrderBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        this.context = mContext;
    }

    public OrderAdapter(Context context, List<? extends OrderBean> listData) {
        // This convenience constructor always uses the item_order row layout.
        this(context, R.layout.item_order, listData);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listData, "listData");
    }

    /**
     * Rejects a null listener. A later call replaces the earlier one, and existing click handlers
     * pick up the new one because they read the field when clicked.
     */
    public final void setListener(OrderActionListener orderActionListener) {
        Intrinsics.checkNotNullParameter(orderActionListener, "listener");
        this.listener = orderActionListener;
    }

    /**
     * Shared by the refund cases: states 1, 2 and 3 when thType is 2, and state 4 always. A
     * thState of 0 shows the a_refund_of text and any other value shows have_a_refund. The more
     * button turns into a gray check_refund button that reports the order id to onRefund.
     */
    public final void bindRefundState(int thState, TextView tvMore, final int orderId, ViewHolder holder) {
        if (thState == 0) {
            String string = this.context.getString(R.string.a_refund_of);
            Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(R.string.a_refund_of)");
            holder.setText(R.id.order_state, string);
        } else {
            String string2 = this.context.getString(R.string.have_a_refund);
            Intrinsics.checkNotNullExpressionValue(string2, "mContext.getString(R.string.have_a_refund)");
            holder.setText(R.id.order_state, string2);
        }
        tvMore.setBackgroundResource(R.drawable.shape_btn_gray_stroke);
        tvMore.setTextColor(ContextCompat.getColor(this.context, R.color.color_333333));
        tvMore.setText(this.context.getText(R.string.check_refund));
        tvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                OrderActionListener listener = OrderAdapter.this.listener;
                if (listener != null) {
                    listener.onRefund(orderId);
                }
            }
        });
    }

    @Override
    public void convert(final ViewHolder holder, final OrderBean data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A new layout manager and a new goods adapter are attached on every bind, because a
        // recycled row may still hold another order's goods.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setHasFixedSize(true);
        // A null row or null goodsRes gives an empty goods list, so the total count below becomes
        // 0.
        BaseRecyclerAdapter<OrderChildBean> goodsListAdapter = new GoodsListAdapter(this.context, data != null && data.goodsRes != null ? data.goodsRes : new ArrayList<OrderChildBean>());
        recyclerView.setAdapter(goodsListAdapter);
        int itemCount = goodsListAdapter.getItemCount();
        int i = 0;
        // Sums the amount of every goods item, counting a null item as 0. For example, amounts 2
        // and 3 give 5, which is formatted together with payPrice (null for a null row).
        for (int i2 = 0; i2 < itemCount; i2++) {
            OrderChildBean item = goodsListAdapter.getItem(i2);
            i += item != null ? item.amount : 0;
        }
        String string = this.context.getString(R.string.order_count_price_format, new Object[]{String.valueOf(i), data != null ? data.payPrice : null});
        Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(\n    …a?.payPrice\n            )");
        holder.setText(R.id.tv_count, string);
        final TextView tvMore = (TextView) holder.getView(R.id.tv_orders_more);
        // Taps on a nested goods item are reported with the outer order row's position, so a goods
        // tap acts like a tap on the order.
        goodsListAdapter.setItemClickListener(new EmptyCallback() {

            @Override
            public void onItemClick(int index) {
                ItemEventListener itemEventListener = OrderAdapter.this.getItemEventListener();
                if (itemEventListener != null) {
                    itemEventListener.onItemClick(holder.getPosition());
                }
            }
        });
        // The shop name is shown only when it is non-null and non-empty. INVISIBLE rather than
        // GONE keeps the row layout stable.
        if (!((data != null ? data.shopName : null) == null || data.shopName.length() <= 0)) {
            holder.getView(R.id.shop_name).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.shop_name)).setText(data.shopName);
        } else {
            holder.getView(R.id.shop_name).setVisibility(View.INVISIBLE);
        }
        // The logo follows the same rule and is loaded into order_icon through ImageLoader only
        // when a URL is present.
        if (!((data != null ? data.shopLogoPic : null) == null || data.shopLogoPic.length() <= 0)) {
            holder.getView(R.id.order_icon).setVisibility(View.VISIBLE);
            ImageLoader.Companion companion = ImageLoader.Companion;
            Context context2 = this.context;
            String str2 = data.shopLogoPic;
            Intrinsics.checkNotNullExpressionValue(str2, "data.shopLogoPic");
            ImageLoader.Companion.loadImage$default(companion, context2, str2, (ImageView) holder.getView(R.id.order_icon), false, false, 24, null);
        } else {
            holder.getView(R.id.order_icon).setVisibility(View.INVISIBLE);
        }
        // Rows are recycled, so the cancel button, the more button and the enabled state are reset
        // before the state branches set them again.
        holder.setVisible(R.id.tv_cancel, false);
        holder.setVisible(R.id.tv_orders_more, true);
        tvMore.setEnabled(true);
        // A non-null num implies a non-null data, so the branches below dereference data freely.
        Integer num = data != null ? data.orderState : null;
        // Cancelled order (-1): the more button becomes a gray delete_order button. It calls
        // onCancelOrder with the id, the row position read at tap time, and orderSn.
        if (num != null && num.intValue() == -1) {
            holder.setText(R.id.order_state, this.context.getString(R.string.cancel_order));
            tvMore.setBackgroundResource(R.drawable.shape_btn_gray_stroke);
            tvMore.setTextColor(ContextCompat.getColor(this.context, R.color.color_333333));
            tvMore.setText(this.context.getText(R.string.delete_order));
            tvMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    OrderActionListener listener = OrderAdapter.this.listener;
                    if (listener != null) {
                        listener.onCancelOrder(data.id, holder.getPosition(), data.orderSn);
                    }
                }
            });
        } else if (num != null && num.intValue() == 0) {
            String string2 = this.context.getString(R.string.to_be_paid);
            Intrinsics.checkNotNullExpressionValue(string2, "mContext.getString(R.string.to_be_paid)");
            holder.setText(R.id.order_state, string2);
            holder.setVisible(R.id.tv_cancel, true);
            tvMore.setBackgroundResource(R.drawable.shape_btn_main_stroke);
            tvMore.setTextColor(ContextCompat.getColor(this.context, R.color.colorMain));
            tvMore.setText(this.context.getString(R.string.pay_now));
            String string3 = this.context.getString(R.string.cancel_order);
            Intrinsics.checkNotNullExpressionValue(string3, "mContext.getString(R.string.cancel_order)");
            holder.setText(R.id.tv_cancel, string3);
            ((TextView) holder.getView(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    OrderActionListener listener = OrderAdapter.this.listener;
                    if (listener != null) {
                        listener.onCancelAfterSale(data.id, data.orderSn, data.goodsRes);
                    }
                }
            });
            tvMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    OrderActionListener listener = OrderAdapter.this.listener;
                    if (listener != null) {
                        listener.onPay(data.id, data.orderSn, data.payPrice);
                    }
                }
            });
        } else if (num != null && num.intValue() == 1) {
            // State 1 with thType 2 shows the refund view. Otherwise it shows buyer_paid with a
            // remind_delivery button.
            if (2 == data.thType) {
                bindRefundState(data.thState, tvMore, data.id, holder);
            } else {
                String string4 = this.context.getString(R.string.buyer_paid);
                Intrinsics.checkNotNullExpressionValue(string4, "mContext.getString(R.string.buyer_paid)");
                holder.setText(R.id.order_state, string4);
                tvMore.setBackgroundResource(R.drawable.shape_btn_gray_stroke);
                tvMore.setTextColor(ContextCompat.getColor(this.context, R.color.color_333333));
                tvMore.setText(this.context.getText(R.string.remind_delivery));
                tvMore.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        // The reminder only changes this view and notifies no listener. The
                        // disabled look lasts until the row is bound again, because every bind
                        // re-enables tvMore.
                        tvMore.setEnabled(false);
                        tvMore.setText(OrderAdapter.this.context.getString(R.string.remind_delivery_done));
                        tvMore.setBackgroundResource(R.drawable.shape_btn_disabled);
                    }
                });
            }
        } else if (num == null || num.intValue() != 2) {
            // This branch handles every state but 2, including null. States 3 and 4 are handled
            // here, while other values and a null row hide the more button.
            if (num != null && num.intValue() == 3) {
                // State 3 with thType 2 shows the refund view. Otherwise it shows successful_deal,
                // and isComment decides whether a go_comment button appears next to
                // check_logistics.
                if (2 == data.thType) {
                    bindRefundState(data.thState, tvMore, data.id, holder);
                } else {
                    String string5 = this.context.getString(R.string.successful_deal);
                    Intrinsics.checkNotNullExpressionValue(string5, "mContext.getString(R.string.successful_deal)");
                    holder.setText(R.id.order_state, string5);
                    // isComment 0 shows both buttons: logistics in tv_cancel and go_comment in
                    // tvMore, which calls onAfterSale. Any other value hides tvMore and leaves
                    // only logistics.
                    if (data.isComment == 0) {
                        holder.setVisible(R.id.tv_cancel, true);
                        String string6 = this.context.getString(R.string.check_logistics);
                        Intrinsics.checkNotNullExpressionValue(string6, "mContext.getString(R.string.check_logistics)");
                        holder.setText(R.id.tv_cancel, string6);
                        ((TextView) holder.getView(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public final void onClick(View view) {
                                OrderActionListener listener = OrderAdapter.this.listener;
                                if (listener != null) {
                                    listener.onCheckLogistics(data.id, data.orderSn);
                                }
                            }
                        });
                        tvMore.setBackgroundResource(R.drawable.shape_btn_main_stroke);
                        tvMore.setTextColor(ContextCompat.getColor(this.context, R.color.colorMain));
                        tvMore.setText(this.context.getText(R.string.go_comment));
                        tvMore.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public final void onClick(View view) {
                                OrderActionListener listener = OrderAdapter.this.listener;
                                if (listener != null) {
                                    listener.onAfterSale(data.id, data.orderSn, data.goodsRes);
                                }
                            }
                        });
                    } else {
                        holder.setVisible(R.id.tv_orders_more, false);
                        holder.setVisible(R.id.tv_cancel, true);
                        String string7 = this.context.getString(R.string.check_logistics);
                        Intrinsics.checkNotNullExpressionValue(string7, "mContext.getString(R.string.check_logistics)");
                        holder.setText(R.id.tv_cancel, string7);
                        ((TextView) holder.getView(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public final void onClick(View view) {
                                OrderActionListener listener = OrderAdapter.this.listener;
                                if (listener != null) {
                                    listener.onCheckLogistics(data.id, data.orderSn);
                                }
                            }
                        });
                    }
                }
            } else if (num != null && num.intValue() == 4) {
                // State 4 always shows the refund view, whatever thType is.
                bindRefundState(data.thState, tvMore, data.id, holder);
            } else {
                holder.setVisible(R.id.tv_orders_more, false);
            }
        } else if (2 == data.thType) {
            bindRefundState(data.thState, tvMore, data.id, holder);
        } else {
            // Otherwise state 2 shows buyer_send. tvMore becomes a main-colored confirm_receive
            // button that calls onConfirmReceipt, and tv_cancel offers check_logistics.
            String string8 = this.context.getString(R.string.buyer_send);
            Intrinsics.checkNotNullExpressionValue(string8, "mContext.getString(R.string.buyer_send)");
            holder.setText(R.id.order_state, string8);
            tvMore.setText(this.context.getText(R.string.confirm_receive));
            tvMore.setBackgroundResource(R.drawable.shape_btn_main_stroke);
            tvMore.setTextColor(ContextCompat.getColor(this.context, R.color.colorMain));
            holder.setVisible(R.id.tv_cancel, true);
            String string9 = this.context.getString(R.string.check_logistics);
            Intrinsics.checkNotNullExpressionValue(string9, "mContext.getString(R.string.check_logistics)");
            holder.setText(R.id.tv_cancel, string9);
            ((TextView) holder.getView(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    OrderActionListener listener = OrderAdapter.this.listener;
                    if (listener != null) {
                        listener.onCheckLogistics(data.id, data.orderSn);
                    }
                }
            });
            tvMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    OrderActionListener listener = OrderAdapter.this.listener;
                    if (listener != null) {
                        listener.onConfirmReceipt(data.id, data.orderSn);
                    }
                }
            });
        }
    }

    /**
     * Actions raised by the row buttons. The int argument is the order id unless noted, and the
     * String is the order serial number unless noted.
     */
    public interface OrderActionListener {
        /**
         * Raised by the go_comment button in state 3 when isComment is 0, with the order's goods
         * list.
         */
        void onAfterSale(int i, String str, List<OrderChildBean> list);

        /**
         * Raised by the cancel_order button in state 0, with the order's goods list.
         */
        void onCancelAfterSale(int i, String str, List<OrderChildBean> list);

        /**
         * Raised by the delete_order button of a cancelled order. The second int is the row
         * position at tap time.
         */
        void onCancelOrder(int i, int i2, String str);

        /**
         * Raised by check_logistics in state 2 and in state 3 outside refunds.
         */
        void onCheckLogistics(int i, String str);

        /**
         * Raised by confirm_receive in state 2 when thType is not 2.
         */
        void onConfirmReceipt(int i, String str);

        /**
         * Raised by pay_now in state 0. The second String is the order's payPrice.
         */
        void onPay(int i, String str, String str2);

        /**
         * Raised by check_refund from any refund view, with only the order id.
         */
        void onRefund(int i);
    }
}
