package unnamed;

import cn.elveno.app.bean.HomeStateBean;
import cn.elveno.app.bean.OpenScreenBean;

/**
 * View of the launch screen: the open-screen ad, the app state, and the way on to the main screen.
 */
public interface SplashView extends BaseView {
    void showOpenScreen(OpenScreenBean data);

    void showHomeState(HomeStateBean data);

    void jumpToMain();
}
