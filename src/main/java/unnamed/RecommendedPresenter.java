/*
 * Pages through recommended items from MallRepository and pushes each result to the view. page
 * holds the next page to request and is set to one past each successful request. Callbacks are
 * registered as disposables with the presenter.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.RecommendedBean;

public final class RecommendedPresenter extends BasePresenter<RecommendedListView> {

    /**
     * Next page number; starts at 1 and is set to the requested page plus 1 after each success.
     */
    public int page = 1;

    public final void loadPage(final int pageNum) {
        // With both pageNum and page at 1 no request is made; the view is only told loading
        // finished.
        if (pageNum == 1 && this.page == 1) {
            this.getView().setLoading(pageNum);
        } else {
            // pageNum 0 requests page 1, otherwise this.page; pageNum itself is never sent.
            final int requestPage = pageNum == 0 ? 1 : this.page;

            ResultObserver<ListPageBean<RecommendedBean>> requestCallback = new ResultObserver<ListPageBean<RecommendedBean>>() {
                @Override
                public void onSuccess(ListPageBean<RecommendedBean> bean) {
                    RecommendedPresenter.getViewOf(RecommendedPresenter.this)
                            .showRecommended(bean != null ? bean : new ListPageBean<RecommendedBean>(), pageNum);
                    RecommendedPresenter presenter = RecommendedPresenter.this;
                    RecommendedPresenter.setPage(presenter, requestPage + 1);
                    RecommendedPresenter.getViewOf(RecommendedPresenter.this).setLoading(pageNum);
                    // Reports no more data once page passes lastPage, e.g. page 4 with lastPage 3;
                    // a null bean counts as lastPage 0, so it always does.
                    if (RecommendedPresenter.getPage(RecommendedPresenter.this) > (bean != null ? bean.lastPage : 0)) {
                        RecommendedPresenter.getViewOf(RecommendedPresenter.this).showNoMoreData();
                    }

                }

                @Override
                public void showToast(String msg) {
                    super.showToast(msg);
                    // On error the loading state for pageNum is still ended, so the view does not
                    // stay busy.
                    RecommendedPresenter.getViewOf(RecommendedPresenter.this).setLoading(pageNum);
                }
            };
            MallRepository.companion.getOrCreateInstance().loadRecommended(requestPage, requestCallback);
            this.addDisposable(requestCallback);
        }
    }

    public static final int getPage(RecommendedPresenter presenter) {
        return presenter.page;
    }

    public static final void setPage(RecommendedPresenter presenter, int page) {
        presenter.page = page;
    }

    public static final RecommendedListView getViewOf(RecommendedPresenter p) {
        return p.getView();
    }

    public RecommendedPresenter(Activity context, RecommendedListView view) {
        super(context, view);
    }
}
