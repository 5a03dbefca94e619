package unnamed;

import cn.elveno.app.bean.LimitSecondKillBean;

/**
 * LimitSecondFragment's view: LimitSecondKillPresenter's calls reach the fragment's own method names.
 */
public interface LimitSecondView extends BaseView {
    void onDataLoaded(LimitSecondKillBean data, int loadType);

    void finishLoading(int loadType);

    void setNoMoreData();

    default void showLimitKillGoods(LimitSecondKillBean data, int loadType) {
        onDataLoaded(data, loadType);
    }

    default void showNoMore() {
        setNoMoreData();
    }
}
