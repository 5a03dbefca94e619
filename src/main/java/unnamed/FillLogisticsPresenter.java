/*
 * Drives the refund return-parcel form. scanQrCode only asks the view to show its scan prompt.
 * submit sends the filled parameters through MallRepository and keeps the view's loading state on
 * while the request runs.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.FillLogisticsParamBean;

import java.util.List;

/**
 * Starts the barcode scan and submits the return parcel of a refund.
 */
public final class FillLogisticsPresenter extends BasePresenter<FillLogisticsView> {

    public FillLogisticsPresenter(Activity activity, FillLogisticsView view) {
        super(activity, view);
    }

    /**
     * The scanner screen asks for the camera itself.
     */
    public final void scanQrCode() {
        getView().showScanPrompt();
    }

    public final void submit(FillLogisticsParamBean param) {
        // Loading is switched off both on success and on the showToast path, and the observer is
        // registered with addDisposable.
        getView().setLoading(true);
        ResultObserver<List<Object>> observer = new ResultObserver<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                getView().setLoading(false);
                getView().submitSuccess();
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().setLoading(false);
            }
        };
        MallRepository.companion.getOrCreateInstance().submitLogistics(param, observer);
        addDisposable(observer);
    }
}
