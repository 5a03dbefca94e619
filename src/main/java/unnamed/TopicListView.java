package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MainTopicBean;

/**
 * What TopicListPresenter tells its screen; type 0 is a reload, 1 the next page.
 */
public interface TopicListView extends BaseView {
    void showTopics(ListPageBean<MainTopicBean> data, int type);

    void setLoading(int type);

    void showNoMore();
}
