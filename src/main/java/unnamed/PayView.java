package unnamed;

import cn.elveno.app.bean.CouponBean;
import cn.elveno.app.bean.OrderConfirmDetailBean;
import cn.elveno.app.bean.PayTypeBean;
import cn.elveno.app.bean.UserAddressBean;

import java.util.List;

/**
 * What PayPresenter tells the order-confirm screen.
 */
public interface PayView extends BaseView {
    void setLoading(boolean isLoading);

    void showPayTypes(List<PayTypeBean> payTypes);

    /**
     * null when the user has no address.
     */
    void showAddress(UserAddressBean address);

    /**
     * Called when the order detail request ends, either way, with the type the screen passed in.
     */
    void setPayType(int payType);

    void showOrderConfirm(OrderConfirmDetailBean detail);

    void showCoupons(List<CouponBean> coupons);

    void paySuccess();

    void payFailed();
}
