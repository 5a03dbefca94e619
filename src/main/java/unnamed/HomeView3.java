/*
 * View contract for the home screen: receives an app update record, the home state, or a message
 * to show.
 */
package unnamed;

import cn.elveno.app.bean.AppUpdateBean;
import cn.elveno.app.bean.HomeStateBean;

public interface HomeView3 extends BaseView {
    void showAppUpdate(AppUpdateBean appUpdateBean);

    void showHomeState(HomeStateBean homeStateBean);

    void showToast(String str);
}
