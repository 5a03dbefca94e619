/*
 * Callbacks a presenter uses to drive the order comment screen: loading state, goods to review,
 * image picking, uploaded files and submission completion.
 */
package unnamed;

import cn.elveno.app.bean.CommentGoodsBean;
import cn.elveno.app.bean.UploadResultBean;

import java.util.List;

public interface OrderCommentView extends BaseView {

    void onCommentSubmitted();

    void setLoading(boolean isLoading);

    void showCommentGoods(CommentGoodsBean data);

    void openImagePicker();

    void showUploadedFiles(List<? extends UploadResultBean> uploadedFileResult);
}
