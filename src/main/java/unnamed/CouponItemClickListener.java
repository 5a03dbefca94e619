/*
 * Handles a tap on a whole coupon row: posts the same KEY_ACTION_CHOOSE_COUPONE_GO_USE event as
 * the checkbox listener, then checks that row's checkbox.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import unnamed.BaseRecyclerAdapter.ViewHolder;

import cn.elveno.app.R;
import cn.elveno.app.bean.CouponBean;

public final class CouponItemClickListener implements View.OnClickListener {
    public final CouponBean bean;
    public final ViewHolder holder;

    @Override
    public final void onClick(View it) {
        EventBusHelper.instance.post((new MessageEvent("KEY_ACTION_CHOOSE_COUPONE_GO_USE", this.bean)));
        ((CheckBox)this.holder.getView(R.id.cb_check)).setChecked(true);
    }

    public CouponItemClickListener(CouponBean bean, ViewHolder holder) {
        this.bean = bean;
        this.holder = holder;
    }
}
