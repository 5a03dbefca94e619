/*
 * Binds one advice-type row: the label shows the bean's type and content joined by a colon, and
 * the checkbox mirrors the bean's isCheck flag. A tap on the checkbox does not update the bean
 * here. It only passes the row position to the adapter's item event listener, which is left to
 * change the data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.elveno.app.R;
import cn.elveno.app.bean.AdviceTypeBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdviceTypeAdapter extends BaseRecyclerAdapter<AdviceTypeBean> {
    public AdviceTypeAdapter(Context mContext, int mLayoutId, List<? extends AdviceTypeBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
    }

    public AdviceTypeAdapter(Context context, List<? extends AdviceTypeBean> listData) {
        // This convenience constructor always uses the item_advice_type row layout.
        this(context, R.layout.item_advice_type, listData);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listData, "listData");
    }

    @Override
    public void convert(final ViewHolder holder, AdviceTypeBean data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null row still binds, and the label reads "null:null" because string concatenation
        // prints each null.
        holder.setText(R.id.tv_type, (data != null ? data.type : null) + ':' + (data != null ? data.content : null));
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
        // A null row shows the checkbox unchecked.
        checkBox.setChecked(data != null ? data.isCheck : false);
        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                ItemEventListener itemEventListener = getItemEventListener();
                if (itemEventListener != null) {
                    // The position is read when the tap happens, not when the row was bound.
                    itemEventListener.onItemClick(holder.getPosition());
                }
            }
        });
    }
}
