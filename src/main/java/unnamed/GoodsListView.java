/*
 * Adapts TopicListView's three callbacks onto abstract methods an implementer supplies: showTopics
 * goes to appendData, setLoading to finishLoading and showNoMore to stopLoading, each with its
 * argument unchanged.
 */
package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MainTopicBean;

/**
 * GoodsListActivity's view: TopicListPresenter's calls reach the activity's own method names.
 */
public interface GoodsListView extends TopicListView {
    void appendData(ListPageBean<MainTopicBean> data, int pageType);

    void finishLoading(int pageType);

    void stopLoading();

    @Override
    default void showTopics(ListPageBean<MainTopicBean> data, int type) {
        appendData(data, type);
    }

    @Override
    default void setLoading(int type) {
        finishLoading(type);
    }

    @Override
    default void showNoMore() {
        stopLoading();
    }
}
