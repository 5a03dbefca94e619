/*
 * Binds each PayTypeBean to a row, using the item_pay_type layout unless another is given, and
 * shows the bean's icon, name and checked flag. A tap on the row's checkbox is passed to the
 * adapter's item event listener with the holder's position. The adapter itself does not change any
 * bean.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.elveno.app.R;
import cn.elveno.app.bean.PayTypeBean;

import java.util.List;

public final class PayTypeAdapter extends BaseRecyclerAdapter<PayTypeBean> {
    public final Context context;
    public PayTypeAdapter(Context context, int layoutId, List<? extends PayTypeBean> mDatas) {
        super(context, layoutId, mDatas);
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder holder, final PayTypeBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // 16 marks the fifth argument as taking its default value
        ImageLoader.Companion.loadImage$default(ImageLoader.Companion, this.context, item!=null&&item.payment_icon!=null?item.payment_icon:"", (ImageView) holder.getView(R.id.iv_icon), true, false, 16, null);
        // A null item or a missing field shows an empty name, and likewise an empty icon URL and
        // an unchecked box.
        holder.setText(R.id.tv_pay_type, item!=null&&item.payment_name!=null?item.payment_name:"");

        CheckBox cb = (CheckBox) holder.getView(R.id.item_cb);
        cb.setChecked(item!=null?item.checked:false);

        CheckBox cb2 = (CheckBox) holder.getView(R.id.item_cb);
        // Set on every bind, replacing the listener from the holder's previous item; the position
        // is read at tap time, so it matches the item currently bound.
        cb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ItemEventListener event = PayTypeAdapter.this.getItemEventListener();
                if (event != null) {
                    event.onItemClick(holder.getPosition());
                }
            }
        });

    }

    public PayTypeAdapter(Context context, List<? extends PayTypeBean> listData) {
        this(context, R.layout.item_pay_type, listData);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listData, "listData");
    }
}
