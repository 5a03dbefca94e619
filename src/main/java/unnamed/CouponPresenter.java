/*
 * Loads the user's coupons and passes them to CouponView with the caller's status. The status is
 * not sent in the request; it is only echoed back so the view knows which list finished.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.CouponBean;
import cn.elveno.app.config.ActionResult;

import java.util.ArrayList;
import java.util.List;

public final class CouponPresenter extends BasePresenter<CouponView> {

    public CouponPresenter(Activity activity, CouponView view) {
        super(activity, view);
    }

    public static final CouponView getHostView(CouponPresenter presenter) {
        return presenter.getView();
    }

    public final void loadCouponList(int status) {
        ResultObserver<List<? extends CouponBean>> callback = new ResultObserver<List<? extends CouponBean>>() {
            @Override
            public void onSuccess(List<? extends CouponBean> result) {
                CouponView couponView = getHostView(CouponPresenter.this);
                // A null body becomes an empty list, so the view never receives null.
                if (result == null) {
                    result = new ArrayList<>();
                }
                couponView.showCoupons(result, status);
                getHostView(CouponPresenter.this).onLoadFinished(status);
            }

            @Override
            public void showToast(String message) {
                super.showToast(message);
                // onLoadFinished runs on both the success path and the message path, so the view's
                // loading state ends either way.
                getHostView(CouponPresenter.this).onLoadFinished(status);
            }
        };

        // The raw-type cast passes the wildcard-typed observer where the repository expects a
        // List<CouponBean> callback. The cast is unchecked.
        MallRepository.Companion.getRepository().loadCoupons((ApiCallback<ActionResult<List<CouponBean>>>) (ApiCallback) callback);

        addDisposable(callback);
    }
}
