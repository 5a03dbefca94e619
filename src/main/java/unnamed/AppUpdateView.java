package unnamed;

import cn.elveno.app.bean.AppUpdateBean;

/**
 * AboutAppActivity's view: AppUpdatePresenter's calls reach the activity's own method names.
 */
public interface AppUpdateView extends BaseView {
    void showUpdateDialog(AppUpdateBean data);

    void showNotification(String content);

    default void showUpdate(AppUpdateBean data) {
        showUpdateDialog(data);
    }

    default void showPromulgateStatus(String content) {
        showNotification(content);
    }
}
