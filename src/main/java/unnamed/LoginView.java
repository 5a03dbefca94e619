package unnamed;

import cn.elveno.app.bean.UserBean;

/**
 * View of the WeChat log-in screen.
 */
public interface LoginView extends BaseView {
    void mLoginDialog(boolean isLogin);

    void onLoginSuccess(UserBean userBean);
}
