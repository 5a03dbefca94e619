/*
 * Drives a one-shot load for a LoadView: loadData shows the loading state, sends a request through
 * ApiRequestManager, and hides the loading state on success or on the toast path, reporting
 * success to the view. The callback is registered as a disposable, so onDestroy cancels it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public final class LoadPresenter extends BasePresenter<LoadView> {

    public LoadPresenter(Activity activity, LoadView view) {
        super(activity, view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final void loadData() {
        getView().showLoading(true);

        ResultObserver<Object> callback = new ResultObserver<Object>() {
            @Override
            public void showToast(String message) {
                super.showToast(message);
                viewOf(LoadPresenter.this).showLoading(false);
            }

            @Override
            public void onSuccess(Object data) {
                viewOf(LoadPresenter.this).showLoading(false);
                viewOf(LoadPresenter.this).onLoadSuccess();
            }
        };

        ApiRequestManager.Companion.getInstance().getEmptyResult(callback);//请求
        addDisposable(callback);//加入管理从而在 onDestroy 时从内存中移除
    }

    public static final LoadView viewOf(LoadPresenter presenter) {
        return presenter.getView();
    }
}
