/*
 * Pages through logistics companies for a LogisticsCompanyView. loadPage requests the page counted
 * by pageNum from MallRepository and reports results, load completion and end of data to the view.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.LogisticsCompanyBean;

public final class LogisticsCompanyPresenter extends BasePresenter<LogisticsCompanyView> {

    public int pageNum = 1;

    public LogisticsCompanyPresenter(Activity activity, LogisticsCompanyView view) {
        super(activity, view);
    }

    public final void loadPage(final int page) {
        // A request for page 1 while pageNum is still 1 only ends loading, and no call is made.
        if (page == 1 && pageNum == 1) {
            getView().onLoadComplete(page);
            return;
        }
        // page 0 restarts loading from the first page
        if (page == 0) {
            pageNum = 1;
        }

        ResultObserver<ListPageBean<LogisticsCompanyBean>> callback = new ResultObserver<ListPageBean<LogisticsCompanyBean>>() {
            @Override
            public void onSuccess(ListPageBean<LogisticsCompanyBean> listPageBeans) {
                getView().showCompanies(listPageBeans != null ? listPageBeans : new ListPageBean<>(), page);
                // pageNum advances only on success. Example: with lastPage 3, after the third load
                // pageNum is 4, so onNoMoreData fires. A null result counts as lastPage 0.
                pageNum++;
                getView().onLoadComplete(page);
                if (pageNum > (listPageBeans != null ? listPageBeans.lastPage : 0)) {
                    getView().onNoMoreData();
                }

            }

            @Override
            public void showToast(String s) {
                super.showToast(s);
                getView().onLoadComplete(page);
            }
        };
        MallRepository.Companion.getInstance().loadLogisticsCompanies(pageNum, callback);
        addDisposable(callback);
    }
}
