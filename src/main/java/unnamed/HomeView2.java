/*
 * Reroutes four HomeView defaults onto abstract methods an implementer must supply: finishLoading
 * goes to finishRefresh, showNoMoreData to finishLoadMore, showSpecialOffer to showSpecialOffers
 * and showTopics to showTopicList, with arguments unchanged. The other HomeView callbacks keep
 * their empty defaults unless overridden.
 */
package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MainSpecailOfferBean;
import cn.elveno.app.bean.MainTopicBean;

import java.util.List;

/**
 * HomeFragment's view: HomePresenter's calls reach the fragment's own method names.
 */
public interface HomeView2 extends HomeView {
    void finishRefresh(int loadType);

    void finishLoadMore();

    void showSpecialOffers(List<? extends MainSpecailOfferBean> list);

    void showTopicList(ListPageBean<MainTopicBean> data, int loadType);

    @Override
    default void finishLoading(int loadType) {
        finishRefresh(loadType);
    }

    @Override
    default void showNoMoreData() {
        finishLoadMore();
    }

    @Override
    default void showSpecialOffer(List<? extends MainSpecailOfferBean> list) {
        showSpecialOffers(list);
    }

    @Override
    default void showTopics(ListPageBean<MainTopicBean> data, int loadType) {
        showTopicList(data, loadType);
    }
}
