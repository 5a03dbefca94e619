/*
 * Lets the presenter call setActiveList, onLoadFinished and onNoMoreData while the implementing
 * activity provides only showData, finishLoading and stopLoading, which the defaults forward to.
 */
package unnamed;

import cn.elveno.app.bean.MainActiveListBean;

/**
 * MainActiveListActivity's view: ActiveListPresenter's calls reach the activity's own method names.
 */
public interface ActiveListView extends BaseView {
    void showData(MainActiveListBean data, int page);

    void finishLoading(int page);

    void stopLoading();

    default void setActiveList(MainActiveListBean data, int page) {
        showData(data, page);
    }

    default void onLoadFinished(int page) {
        finishLoading(page);
    }

    default void onNoMoreData() {
        stopLoading();
    }
}
