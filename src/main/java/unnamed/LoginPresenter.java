/*
 * Sends a WeChat authorization code to ApiClient's wxLogin and reports the outcome to LoginView.
 * On success the user goes to onLoginSuccess. On the message path the view gets a toast and then
 * mLoginDialog(false). Each call registers its observer through addDisposable.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.UserBean;

/**
 * 登录数据处理
 */
public final class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(Activity activity, LoginView view) {
        super(activity, view);
    }

    /**
     * 用微信授权码登录
     */
    public final void login(String code) {
        ResultObserver<UserBean> observer = new ResultObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                getView().onLoginSuccess(user);
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                // The message path ends with mLoginDialog(false), after the base toast has run.
                getView().mLoginDialog(false);
            }
        };
        ApiClient.companion.getOrCreateInstance().wxLogin(code, observer);
        addDisposable(observer);
    }
}
