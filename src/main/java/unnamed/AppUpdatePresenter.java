/*
 * Asks the backend whether a newer app build exists and reads a text status, routing each answer
 * to the attached AppUpdateView. Each check builds an anonymous ResultObserver, passes it to a
 * shared singleton request manager or repository, and registers it with the presenter through
 * addDisposable.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import cn.elveno.app.bean.AppUpdateBean;

import cn.elveno.app.R;

public final class AppUpdatePresenter extends BasePresenter<AppUpdateView> {

    public AppUpdatePresenter(Activity activity, AppUpdateView view) {
        super(activity, view);
    }

    /**
     * These static accessors let the anonymous observers reach the presenter's activity and view
     * through AppUpdatePresenter.this.
     */
    public static final Activity getHostActivity(AppUpdatePresenter presenter) {
        return presenter.getActivity();
    }

    public static final AppUpdateView getHostView(AppUpdatePresenter presenter) {
        return presenter.getView();
    }

    public final void checkUpdate() {
        ResultObserver<AppUpdateBean> callback = new ResultObserver<AppUpdateBean>() {
            @Override
            public void onSuccess(AppUpdateBean result) {
                // A null result and a false update flag end the same way: a short fixed toast
                // saying the app is already current, not a call to showUpdate.
                if (result != null && result.update) {
                    getHostView(AppUpdatePresenter.this).showUpdate(result);
                } else {
                    ToastUtils2.INSTANCE.showShortToast(getContext(), "当前已经是最新版本了");
                }
            }

            @Override
            public void showToast(String message) {
                // Observer messages appear as a centred short toast tied to the host activity.
                Toast toast = Toast.makeText(getHostActivity(AppUpdatePresenter.this), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        ApiRequestManager requestManager = ApiRequestManager.Companion.getInstance();
        Activity activity = getActivity();
        String appName;
        // When no activity is attached, or the name lookup yields null, a fixed default app name
        // is sent instead.
        if (activity == null || (appName = activity.getString(R.string.app_name)) == null) {
            appName = "小年鱼";
        }
        requestManager.getAppUpdate(appName, callback);

        addDisposable(callback);
    }

    public final void checkPromulgateStatus() {
        ResultObserver<String> callback = new ResultObserver<String>() {
            @Override
            public void onSuccess(String result) {
                getHostView(AppUpdatePresenter.this).showPromulgateStatus(result);
            }

            // Errors are not shown to the user here.
            @Override
            public void showToast(String message) {
            }
        };
        MallRepository.Companion.getInstance().loadText(callback);

        addDisposable(callback);
    }
}
