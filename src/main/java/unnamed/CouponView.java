package unnamed;

import cn.elveno.app.bean.CouponBean;

import java.util.List;

/**
 * View of the coupon list.
 */
public interface CouponView extends BaseView {
    void showCoupons(List<? extends CouponBean> list, int status);

    void onLoadFinished(int status);
}
