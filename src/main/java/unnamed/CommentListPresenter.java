/*
 * One presenter serves both views of the goods comment screen. Built with a CommentListView, it
 * loads the comment counts; built with a CommentView, it loads pages of comments. Each method
 * casts getView() to the type it needs, so calling the other method on the wrong instance throws
 * ClassCastException. Paging works the same way: refresh from 1, load-more from the stored page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.elveno.app.bean.CommentBean;
import cn.elveno.app.bean.CommentNumBean;
import cn.elveno.app.bean.ListPageBean;

import java.util.ArrayList;

/**
 * 商品评论数据处理: the activity loads the counts, each tab fragment its page of comments.
 */
public final class CommentListPresenter extends BasePresenter<BaseView> {

    /**
     * Next page to request; a refresh starts again from 1.
     */
    public int page = 1;

    public CommentListPresenter(Activity activity, CommentListView view) {
        super(activity, view);
    }

    public CommentListPresenter(Context context, CommentView view) {
        // A context that is not an Activity passes null to the base presenter.
        super(context instanceof Activity ? (Activity) context : null, view);
    }

    public final void loadCommentNum(int goodsId) {
        final CommentListView view = (CommentListView) getView();
        // setLoading(true) is turned off again both on success and on the showToast path.
        view.setLoading(true);
        ResultObserver<CommentNumBean> observer = new ResultObserver<CommentNumBean>() {
            @Override
            public void onSuccess(CommentNumBean data) {
                view.setLoading(false);
                view.showCommentNum(data != null ? data : new CommentNumBean());
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                view.setLoading(false);
            }
        };
        ApiRequestManager.getInstance().getCommentNum(goodsId, observer);
        addDisposable(observer);
    }

    /**
     * @param index 0 全部评论, 1 好评
     * @param type  0 下拉刷新, 1 加载更多
     */
    public final void loadComments(int index, int goodsId, final int type) {
        final int requestPage = type == 0 ? 1 : page;
        final CommentView view = (CommentView) getView();
        ResultObserver<ListPageBean<CommentBean>> observer = new ResultObserver<ListPageBean<CommentBean>>() {
            @Override
            public void onSuccess(ListPageBean<CommentBean> data) {
                if (data == null) data = new ListPageBean<>();
                page = requestPage + 1;
                // A null response or a null data list reaches the view as an empty list.
                view.showComments(data.data != null ? data.data : new ArrayList<CommentBean>(), type);
                view.showError(type);
                if (page > data.lastPage) {
                    view.hideLoading();
                }
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                view.showError(type);
            }
        };
        // Index 0 requests all comments; any other index uses the by-code request.
        if (index == 0) {
            ApiRequestManager.getInstance().getCommentPage(goodsId, requestPage, observer);
        } else {
            ApiRequestManager.getInstance().getCommentPageByCode(goodsId, requestPage, observer);
        }
        addDisposable(observer);
    }
}
