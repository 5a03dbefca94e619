/*
 * Presenter whose single action, submit, turns on the loading state and sends the
 * getNewYorkerCatesUnused request. On success it turns loading off and asks the view to reload. On
 * showToast it runs the default handling and then turns loading off. The observer is registered
 * through addDisposable, and the response body is ignored.
 */
package unnamed;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressPresenter extends BasePresenter<LoadableView> {
    public ProgressPresenter(Activity activity, LoadableView loadableView) {
        super(activity, loadableView);
        Intrinsics.checkNotNullParameter(loadableView, "view");
    }

    public final void submit() {
        getView().setLoading(true);
        ResultObserver<Object> resultObserver = new ResultObserver<Object>() {

            @Override
            public void onSuccess(Object obj) {
                getView().setLoading(false);
                getView().reload();
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().setLoading(false);
            }
        };
        ApiRequestManager.Companion.getInstance().getNewYorkerCatesUnused(resultObserver);
        addDisposable(resultObserver);
    }
}
