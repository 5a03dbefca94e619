/*
 * On success with a non-empty token, copies it into the UserBean from UserManager and saves that
 * user; a null bean or empty token changes nothing.
 */
package unnamed;

import cn.elveno.app.bean.TokenBean;
import cn.elveno.app.bean.UserBean;

/**
 * 获取token的callback
 *
 */
public final class TokenCallback extends ResultObserver<TokenBean> {

    @Override
    public void onSuccess(TokenBean tokenBean) {
        if (tokenBean != null && tokenBean.token.length() > 0) {
            UserBean userBean = UserManager.INSTANCE.getUser();
            userBean.token = tokenBean.token;
            UserManager.INSTANCE.saveUser(userBean);
        }
    }
}
