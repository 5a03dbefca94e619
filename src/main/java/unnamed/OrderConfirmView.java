/*
 * Reroutes seven PayView callbacks onto abstract methods the implementer supplies, each with its
 * argument unchanged: loading, pay types, order detail, coupons, the pay-type call, and pay
 * success or failure.
 */
package unnamed;

import cn.elveno.app.bean.CouponBean;
import cn.elveno.app.bean.OrderConfirmDetailBean;
import cn.elveno.app.bean.PayTypeBean;

import java.util.List;

/**
 * OrderConfirmActivity's names for the PayView calls.
 */
public interface OrderConfirmView extends PayView {
    void showLoading(boolean isLoading);

    void onPayTypesLoaded(List<PayTypeBean> data);

    void onOrderDetailLoaded(OrderConfirmDetailBean data);

    void onCouponsLoaded(List<CouponBean> data);

    /**
     * 0 ends a refresh, anything else a load-more.
     */
    void finishRefreshing(int refreshOrLoad);

    void onPaySuccess();

    void onPayFail();

    @Override
    default void setLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    default void showPayTypes(List<PayTypeBean> payTypes) {
        onPayTypesLoaded(payTypes);
    }

    /**
     * The int given to setPayType arrives unchanged as finishRefreshing's refreshOrLoad.
     */
    @Override
    default void setPayType(int payType) {
        finishRefreshing(payType);
    }

    @Override
    default void showOrderConfirm(OrderConfirmDetailBean detail) {
        onOrderDetailLoaded(detail);
    }

    @Override
    default void showCoupons(List<CouponBean> coupons) {
        onCouponsLoaded(coupons);
    }

    @Override
    default void paySuccess() {
        onPaySuccess();
    }

    @Override
    default void payFailed() {
        onPayFail();
    }
}
