/*
 * Loads pages of an active list for an ActiveListView and keeps the next page to request in the
 * public page field. Each load sends one request through ApiManager with a ResultObserver. Success
 * hands the list to the view and moves the counter past the requested page. Error only tells the
 * view loading finished.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MainActiveListBean;

public final class ActiveListPresenter extends BasePresenter<ActiveListView> {
    /**
     * Next page to request. It starts at 1 and changes only in onSuccess, so a failed request
     * leaves it in place for a retry.
     */
    public int page = 1;

    public ActiveListPresenter(Activity activity, ActiveListView view) {
        super(activity, view);
    }

    /**
     * The request uses the stored page counter, or page 1 when page is 0. The page argument
     * otherwise only drives the early return, and is passed back to the view.
     */
    public final void loadActiveList(final String specActiveId, final int page) {
        // When both the argument and the counter are 1, no request is sent.
        if (page == 1 && this.page == 1) {
            getView().onLoadFinished(page);
            return;
        }

        final int requestPage = page == 0 ? 1 : this.page; //刷新时，请求的页码是第1页
        ResultObserver<MainActiveListBean> callback = new ResultObserver<MainActiveListBean>() {
            @Override
            public void onSuccess(final MainActiveListBean bean) {
                ActiveListPresenter.this.getView().setActiveList(bean != null ? bean : new MainActiveListBean(), page);
                ActiveListPresenter.this.page = requestPage + 1;
                ActiveListPresenter.this.getView().onLoadFinished(page);
                int currentPage = ActiveListPresenter.this.page;
                ListPageBean goods;
                int lastPage;
                if (bean != null && (goods = bean.goods) != null) {
                    lastPage = goods.lastPage;
                } else {
                    lastPage = 0;
                }
                // Example: after page 3 loads, the counter is 4, so lastPage 3 ends paging and
                // lastPage 5 does not. A null bean or goods gives lastPage 0, which always ends
                // it.
                if (currentPage > lastPage) { //没有更多数据了，禁止加载更多
                    ActiveListPresenter.this.getView().onNoMoreData();
                }
            }

            @Override
            public void showToast(String errorMsg) {
                super.showToast(errorMsg);
                ActiveListPresenter.this.getView().onLoadFinished(page);
            }
        };

        ApiManager.companion.getOrCreateInstance().getActiveList(requestPage, specActiveId, callback);

        addDisposable(callback);
    }
}
