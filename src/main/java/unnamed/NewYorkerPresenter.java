/*
 * Fetches the new-user zone's categories and the order-status coupon state from ApiRequestManager
 * and passes each to NewYorkerView, registering every observer with addDisposable. The two loads
 * share no state in this class and can be called in any order.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.NewOrderStatusCouponBean;
import cn.elveno.app.bean.NewYorkerCateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * New-user zone: the goods categories (one tab each) and the new-user gift package state.
 */
public final class NewYorkerPresenter extends BasePresenter<NewYorkerView> {

    public NewYorkerPresenter(Activity activity, NewYorkerView view) {
        super(activity, view);
    }

    public final void loadCategories() {
        ResultObserver<List<NewYorkerCateBean>> callback = new ResultObserver<List<NewYorkerCateBean>>() {
            @Override
            public void onSuccess(List<NewYorkerCateBean> list) {
                // A null category list becomes an empty one, so the view never gets null.
                getView().onCategoriesLoaded(list == null ? new ArrayList<NewYorkerCateBean>() : list);
            }
        };
        ApiRequestManager.getInstance().getNewYorkerCates(callback);
        addDisposable(callback);
    }

    /**
     * show is handed back to the view with the state.
     */
    public final void loadOrderStatus(final boolean show) {
        ResultObserver<NewOrderStatusCouponBean> callback = new ResultObserver<NewOrderStatusCouponBean>() {
            @Override
            public void onSuccess(NewOrderStatusCouponBean bean) {
                // show comes back untouched alongside the state, and a null state becomes an empty
                // bean.
                getView().onOrderStatusLoaded(bean == null ? new NewOrderStatusCouponBean() : bean, show);
            }
        };
        ApiRequestManager.getInstance().getOrderStatusCoupons(callback);
        addDisposable(callback);
    }
}
