/*
 * Binds each collected-goods row: image, title, current price, struck-through market price and a
 * not-on-sale badge. It also wires three touch handlers. Click and long click go to the adapter's
 * ItemEventListener, and the cancel button goes through CollectDeleteListener onto MessageBus.
 */
package unnamed;

import android.graphics.Paint;
import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.MyCollectGoodsBean;

import java.util.List;

public final class CollectGoodsAdapter extends BaseRecyclerAdapter<MyCollectGoodsBean> {
    public final Context context;

  public CollectGoodsAdapter(final Context mContext, final int mLayoutResId,
                             final List<? extends MyCollectGoodsBean> mDatas) {
      super(mContext, mLayoutResId, mDatas);
      this.context = mContext;
    }

  /**
   * Uses R.layout.item_collect_goods as the row layout.
   */
  public CollectGoodsAdapter(final Context context, final List<? extends MyCollectGoodsBean> listData) {
      this(context, R.layout.item_collect_goods, listData);
  }

    @Override
  public void bindView(final ViewHolder holder, final MyCollectGoodsBean data) {
      final ImageLoader.Companion companion = ImageLoader.Companion;
      final Context context = this.context;
      // Null data or a null picture gives an empty string, so loadImage never receives null; the
      // title below is handled the same way.
      final String pic = data == null || data.pic == null ? "" : data.pic;

      final ImageView headView = (ImageView) holder.getView(R.id.iv_head);
      ImageLoader.Companion.loadImage$default(companion, context, pic, headView, true, false, 16, (Object) null);
      final String title = data == null || data.title == null ? "" : data.title;

      holder.setText(R.id.tv_goods_name, title);
      final TextView priceView = (TextView) holder.getView(R.id.tv_goods_price);
      final PriceTextHelper priceHelper = PriceTextHelper.INSTANCE;
      final String priceText = this.context.getString(R.string.money_only_mark_str, String.valueOf(data == null ? null : data.price));
      priceView.setText(priceHelper.formatSpan(priceText, 18, 0, 1));
      final TextView oldPriceView = (TextView) holder.getView(R.id.tv_goods_old_price);
      oldPriceView.setText(this.context.getString(R.string.money_only_mark_str, String.valueOf(data == null ? null : data.markeyPrice)));
      final TextPaint oldPricePaint = oldPriceView.getPaint();
      // The strike-through flag is added to the flags already on the paint.
      oldPricePaint.setFlags(oldPricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      // A null item counts as isSale 0, so the badge shows for it. For example, isSale 1 hides the
      // badge, while 0 or -1 shows it.
      final int isSale = data == null ? 0 : data.isSale;
      if (isSale <= 0) {
        holder.setVisible(R.id.iv_goods_no_on_sale, true);
      } else {
        holder.setVisible(R.id.iv_goods_no_on_sale, false);
      }

      // Row clicks are forwarded only if an ItemEventListener is set; otherwise the click does
      // nothing.
      holder.getView(R.id.item_collect).setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View it) {
          // The listener is looked up on each click, so one set after binding still receives
          // clicks.
          final BaseRecyclerAdapter.ItemEventListener listener = getItemEventListener();
          if (listener != null) {
            listener.onItemClick(holder.getPosition());
          }
        }
      });
      // Cancelling goes through the message bus with the row position, not through the item
      // listener.
      holder.getView(R.id.tv_cancel_collect).setOnClickListener(new CollectDeleteListener(holder));
      holder.getView(R.id.item_collect).setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(final View it) {
          final BaseRecyclerAdapter.ItemEventListener listener = getItemEventListener();
          if (listener != null) {
            listener.onItemLongClick(holder.getPosition());
          }

          // Returning true consumes the long press even when no listener is set.
          return true;
        }
      });
    }
}
