/*
 * The fragment implements only the three abstract methods; each default forwards one of the
 * presenter's names to one of them, passing data and type unchanged.
 */
package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.SpecialPerformanceListBean;

/**
 * SpecialPerformanceFragment's view: SpecialPerformancePresenter's calls reach the fragment's own
 * method names.
 */
public interface RefreshView extends BaseView {
    void showData(ListPageBean<SpecialPerformanceListBean> data, int type);

    void finishLoading(int type);

    void resetNoMoreData();

    default void showGoodsList(ListPageBean<SpecialPerformanceListBean> data, int type) {
        showData(data, type);
    }

    /**
     * setLoading(type) only ends the load for that type, through finishLoading.
     */
    default void setLoading(int type) {
        finishLoading(type);
    }

    default void showNoMore() {
        resetNoMoreData();
    }
}
