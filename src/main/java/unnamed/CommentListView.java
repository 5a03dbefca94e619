package unnamed;

import cn.elveno.app.bean.CommentNumBean;

/**
 * View of the goods comment screen: the counts that title its tabs.
 */
public interface CommentListView extends BaseView {
    void setLoading(boolean isLoading);

    void showCommentNum(CommentNumBean data);
}
