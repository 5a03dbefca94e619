/*
 * Loads pages of brand category children for a BrandCateChildView and keeps the number of the next
 * page in page. loadPage builds a result observer and passes it, with the page to fetch, to the
 * API. The observer's callbacks hand the list to the view, move page on and end the view's loading
 * state. The static accessors let that inner observer read and write the presenter's fields.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.BrandCateChildBean;
import cn.elveno.app.bean.ListPageBean;

public final class BrandCateChildPresenter extends BasePresenter<BrandCateChildView> {

    public int page;

    public BrandCateChildPresenter(Activity activity, BrandCateChildView view) {
        super(activity, view);
        this.page = 1;
    }

    public static final int getPage(BrandCateChildPresenter presenter) {
        return presenter.page;
    }

    public static final BrandCateChildView getViewOf(BrandCateChildPresenter presenter) {
        return presenter.getView();
    }

    public static final void setPage(BrandCateChildPresenter presenter, int i) {
        presenter.page = i;
    }

    public final void loadPage(int categoryId, final int loadType) {
        // A load-more (type 1) while page is still 1 means no page has arrived yet, so the loading
        // state ends without a request.
        if (loadType == 1 && this.page == 1) {
            getView().finishLoad(loadType);
            return;
        }
        // Refresh (type 0) always asks for page 1; any other type asks for the stored next page.
        final int requestPage = loadType == 0 ? 1 : page;

        final ResultObserver subscriber = new ResultObserver<ListPageBean<BrandCateChildBean>>() {
            @Override
            public void onSuccess(ListPageBean<BrandCateChildBean> t) {
                BrandCateChildPresenter.getViewOf(BrandCateChildPresenter.this)
                        .showBrandCateChildren(t != null ? t : new ListPageBean<>(), loadType);
                // page is set from requestPage rather than incremented, so a refresh always leaves
                // it at 2 whatever it was before.
                BrandCateChildPresenter.setPage(BrandCateChildPresenter.this, requestPage + 1);
                BrandCateChildPresenter.getViewOf(BrandCateChildPresenter.this).finishLoad(loadType);
                // A null result counts lastPage as 0, so no-more-data is always shown for it; e.g.
                // page becomes 4 after loading page 3 of 3, which also shows it.
                if (BrandCateChildPresenter.getPage(BrandCateChildPresenter.this) > (t != null ? t.lastPage : 0)) {
                    BrandCateChildPresenter.getViewOf(BrandCateChildPresenter.this).showNoMoreData();
                }
            }

            @Override
            public void showToast(String s) {
                super.showToast(s);
                // Failures reported through showToast also end the loading state, so the view is
                // released on both outcomes.
                BrandCateChildPresenter.getViewOf(BrandCateChildPresenter.this).finishLoad(loadType);
            }
        };

        ApiManager.Companion.getInstance().getBrandCateChildList(requestPage, categoryId, subscriber);
        addDisposable(subscriber);
    }
}
