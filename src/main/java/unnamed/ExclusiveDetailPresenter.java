/*
 * Pages through the detail list for one product and package. loadDetail either only refreshes the
 * countdown or fetches a page of ten items, and the shared page field remembers which page to
 * request next. On success the view gets the detail and page moves past the page just loaded. Once
 * page exceeds the server's lastPage, the view's showLoading is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.NewExclusiveDetailBean;

public final class ExclusiveDetailPresenter extends BasePresenter<ExclusiveDetailView> {
    /**
     * Next page to fetch. It starts at 1 and changes only on a successful response.
     */
    public int page = 1;

    public ExclusiveDetailPresenter(Activity activity, ExclusiveDetailView view) {
        super(activity, view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void loadDetail(final int productId, int packageId, final int pageIndex) {
        // While no page has loaded yet, a pageIndex of 1 makes no request and only shows the
        // countdown.
        if (pageIndex == 1 && this.page == 1) {
            ExclusiveDetailView detailView = this.getView();
            detailView.showCountdown(pageIndex);
        } else {
            // pageIndex 0 requests page 1.
            final int requestPage = pageIndex == 0 ? 1 : this.page;

            ResultObserver callbackResult = new ResultObserver<NewExclusiveDetailBean>() {
                @Override
                public void onSuccess(NewExclusiveDetailBean data) {
                    // Null data is replaced by an empty bean so that showDetail gets a value;
                    // lastPage then counts as 0.
                    ExclusiveDetailView detailView = ExclusiveDetailPresenter.this.getView();
                    NewExclusiveDetailBean bean;
                    if (data != null) {
                        bean = data;
                    } else {
                        bean = new NewExclusiveDetailBean();
                    }

                    detailView.showDetail(bean, pageIndex);
                    // Example: requestPage 3 sets page to 4, and with lastPage 3 the check below
                    // then calls showLoading.
                    ExclusiveDetailPresenter.this.page = requestPage + 1;
                    ExclusiveDetailPresenter.this.getView().showCountdown(pageIndex);
                    int currentPage = ExclusiveDetailPresenter.this.page;
                    ListPageBean newGoodsList;
                    int lastPage;
                    if (data != null && (newGoodsList = data.newGoodsList) != null) {
                        lastPage = newGoodsList.lastPage;
                    } else {
                        lastPage = 0;
                    }
                    if (currentPage > lastPage) {
                        ExclusiveDetailPresenter.this.getView().showLoading();
                    }
                }

                @Override
                public void showToast(String message) {
                    super.showToast(message);
                    ExclusiveDetailView detailView = ExclusiveDetailPresenter.this.getView();
                    detailView.showCountdown(pageIndex);
                }
            };
            // Requests requestPage with 10 items; pageIndex is otherwise only for the view.
            ApiRequestManager.Companion.getInstance().getExclusiveDetail(productId, packageId, requestPage, 10, callbackResult);
            this.addDisposable(callbackResult);
        }
    }
}
