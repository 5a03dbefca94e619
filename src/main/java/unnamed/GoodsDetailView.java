/*
 * Declares the callbacks a goods detail screen implements, so that detail, activity, comment,
 * cart-add and collect results can be pushed to it.
 */
package unnamed;

import cn.elveno.app.bean.GoodsDetailActiveBean;
import cn.elveno.app.bean.GoodsDetailBean;
import cn.elveno.app.bean.GoodsDetailCommentBean;

public interface GoodsDetailView extends BaseView {
    void showAddCartSuccess();
    void showDetail(GoodsDetailBean detailData);
    void showActive(GoodsDetailActiveBean detailData);
    void showComment(GoodsDetailCommentBean detailData);
    void showCollect(int isOk);
    void hideLoading();
}
