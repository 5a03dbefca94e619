/*
 * View contract a presenter calls to deliver a page of comments with the total page count, report
 * an error code, or end loading.
 */
package unnamed;

import cn.elveno.app.bean.CommentBean;

import java.util.List;

public interface CommentView extends BaseView {

    void showComments(List<? extends CommentBean> comments, int totalPages);
    void showError(int code);
    void hideLoading();
}
