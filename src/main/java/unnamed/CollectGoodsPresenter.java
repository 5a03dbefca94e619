/*
 * Loads the user's favourites page by page for CollectGoodsView and removes single entries. A
 * refresh requests page 1 and a load-more requests the stored page. Each success sets page to one
 * past the page it asked for. Every observer is registered with addDisposable.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MyCollectGoodsBean;

import java.util.List;

/**
 * 我的收藏数据处理
 */
public final class CollectGoodsPresenter extends BasePresenter<CollectGoodsView> {

    /**
     * Next page to request; a refresh starts again from 1.
     */
    public int page = 1;

    public CollectGoodsPresenter(Activity activity, CollectGoodsView view) {
        super(activity, view);
    }

    /**
     * 加载收藏列表
     *
     * @param type 0 下拉刷新, 1 加载更多
     */
    public final void loadCollectList(final int type) {
        // The requested page is captured per call, so a later change to page does not alter what
        // this request advances to.
        final int requestPage = type == 0 ? 1 : page;
        ResultObserver<ListPageBean<MyCollectGoodsBean>> observer = new ResultObserver<ListPageBean<MyCollectGoodsBean>>() {
            @Override
            public void onSuccess(ListPageBean<MyCollectGoodsBean> bean) {
                if (bean == null) bean = new ListPageBean<>();
                page = requestPage + 1;
                getView().onPageLoaded(bean, type);
                getView().onRefreshComplete(type);
                // Example: after page 3 of a list whose lastPage is 3, page becomes 4, and since 4
                // > 3 the view is told there is no more data.
                if (page > bean.lastPage) {
                    getView().showNoMoreData();
                }
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                // On the showToast path page is left as is, so the next load-more asks for the
                // same page again.
                getView().onRefreshComplete(type);
            }
        };
        MallRepository.companion.getOrCreateInstance().loadCollectGoods(requestPage, observer);
        addDisposable(observer);
    }

    /**
     * 取消收藏
     */
    public final void deleteCollect(int id, final int position) {
        ResultObserver<List<Object>> observer = new ResultObserver<List<Object>>() {
            @Override
            public void onSuccess(List<Object> result) {
                getView().onDeleteSuccess(position);
            }
        };
        MallRepository.companion.getOrCreateInstance().loadOrderItemsByStatus(id, observer);
        addDisposable(observer);
    }
}
