package unnamed;

/**
 * SettingActivity's view: LoadPresenter's calls reach the activity's own method names.
 */
public interface LoadView extends BaseView {
    void setLoading(boolean loading);

    void onLogoutSuccess();

    default void showLoading(boolean loading) {
        setLoading(loading);
    }

    default void onLoadSuccess() {
        onLogoutSuccess();
    }
}
