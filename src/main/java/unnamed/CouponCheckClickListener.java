/*
 * Posts a MessageEvent keyed KEY_ACTION_CHOOSE_COUPONE_GO_USE with its coupon when the checkbox is
 * clicked; the bean can be null.
 */
package unnamed;

import android.view.View;

import cn.elveno.app.bean.CouponBean;

public final class CouponCheckClickListener implements View.OnClickListener {
    public final CouponBean bean;

    @Override
    public final void onClick(View it) {
        EventBusHelper eventBus = EventBusHelper.instance;
        eventBus.post(new MessageEvent("KEY_ACTION_CHOOSE_COUPONE_GO_USE", this.bean));
    }

    public CouponCheckClickListener(CouponBean bean) {
        this.bean = bean;
    }
}
