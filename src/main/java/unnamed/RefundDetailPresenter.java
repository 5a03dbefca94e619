/*
 * Requests a refund's detail and its withdrawal through MallRepository and reports both to
 * RefundDetailView. Each request builds an observer whose success and message callbacks both
 * settle the view, so a spinner ends either way. The observer goes to addDisposable after its
 * request has started.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.RefundDetailBean;

import java.util.List;

/**
 * Loads a refund by order id and withdraws it.
 */
public final class RefundDetailPresenter extends BasePresenter<RefundDetailView> {

    public RefundDetailPresenter(Activity activity, RefundDetailView view) {
        super(activity, view);
    }

    public final void loadRefundDetail(String orderId) {
        ResultObserver<RefundDetailBean> observer = new ResultObserver<RefundDetailBean>() {
            @Override
            public void onSuccess(RefundDetailBean data) {
                // A null reply shows an empty RefundDetailBean rather than passing null to the
                // view.
                getView().showRefundDetail(data == null ? new RefundDetailBean() : data);
                getView().finishRefreshing(0);
            }

            @Override
            public void showToast(String msg) {
                // After the base message, the refresh still ends, with the same 0 as on success.
                super.showToast(msg);
                getView().finishRefreshing(0);
            }
        };
        MallRepository.companion.getOrCreateInstance().loadRefundDetail(orderId, observer);
        addDisposable(observer);
    }

    public final void cancelRefund(String orderId) {
        // Both callbacks clear this loading state; closeAndCancel follows only a successful reply.
        getView().showLoading(true);
        ResultObserver<List<Object>> observer = new ResultObserver<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                getView().showLoading(false);
                getView().closeAndCancel();
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().showLoading(false);
            }
        };
        // loadOrderList goes to the backend's cancelChange.
        MallRepository.companion.getOrCreateInstance().loadOrderList(orderId, observer);
        addDisposable(observer);
    }
}
