/*
 * Loads an order's logistics info from MallRepository, plus a paged recommendation list whose next
 * page is tracked in pageNum. A reload (page 0) always asks for page 1. A load-more (page 1) asks
 * for pageNum. Each success moves pageNum one past the page received and calls hideLoading once
 * pageNum passes lastPage. Each observer is registered through addDisposable.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.LogisticsInfoBean;
import cn.elveno.app.bean.RecommendedBean;

/**
 * Logistics of an order (type 0) or of its return parcel (any other type), and paged
 * recommendations below them.
 */
public final class LogisticsPresenter extends BasePresenter<RecommendView> {

    /**
     * This is the page the next load-more requests. It stays 1 until the first successful load,
     * then holds one past the last page received.
     */
    public int pageNum = 1;

    public LogisticsPresenter(Activity activity, RecommendView view) {
        super(activity, view);
    }

    public final void getLogistics(String orderId, int orderType) {
        ResultObserver<LogisticsInfoBean> observer = new ResultObserver<LogisticsInfoBean>() {
            @Override
            public void onSuccess(LogisticsInfoBean data) {
                // A null result becomes an empty LogisticsInfoBean, so the view always gets an
                // object.
                getView().showLogistics(data == null ? new LogisticsInfoBean() : data);
            }
        };
        MallRepository.companion.getOrCreateInstance().loadLogisticsInfo(orderId, orderType, observer);
        addDisposable(observer);
    }

    /**
     * @param page 0 reloads from the first page, 1 loads the next one
     */
    public final void getRecommendList(final int page) {
        // A load-more while pageNum is still 1, with nothing loaded yet, sends no request and only
        // calls showError(page).
        if (page == 1 && pageNum == 1) {
            getView().showError(page);
            return;
        }
        // requestPage is captured before the call, so the success handler sets pageNum from the
        // page actually asked for.
        final int requestPage = page == 0 ? 1 : pageNum;
        ResultObserver<ListPageBean<RecommendedBean>> observer = new ResultObserver<ListPageBean<RecommendedBean>>() {
            @Override
            public void onSuccess(ListPageBean<RecommendedBean> data) {
                getView().showRecommendList(data == null ? new ListPageBean<RecommendedBean>() : data, page);
                // For example, with lastPage 3, a reload sets pageNum to 2, and two load-mores set
                // it to 3 and then 4. Only at 4 does pageNum exceed lastPage and hideLoading run.
                // A null result counts as lastPage 0, so hideLoading runs at once.
                pageNum = requestPage + 1;
                // showError(page) runs on success and on the message path alike, so every finished
                // request reports its page type to the view.
                getView().showError(page);
                if (pageNum > (data == null ? 0 : data.lastPage)) {
                    getView().hideLoading();
                }
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().showError(page);
            }
        };
        MallRepository.companion.getOrCreateInstance().loadRecommended(requestPage, observer);
        addDisposable(observer);
    }
}
