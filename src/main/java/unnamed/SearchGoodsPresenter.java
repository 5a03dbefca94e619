package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.SearchGoodsBean;

public final class SearchGoodsPresenter extends BasePresenter<SearchGoodsView> {

    /**
     * Next page to request.
     */
    public int page = 1;
    /**
     * request_time of the first page, sent again with the later pages.
     */
    public long requestTime;

    public SearchGoodsPresenter(Activity activity, SearchGoodsView view) {
        super(activity, view);
    }

    /**
     * type 0 restarts at page 1; type 1 asks for the next page, or only finishes when nothing was
     * loaded yet. order is sequence, sales or price; orderType asc or desc.
     */
    public final void loadSearchGoods(String keyword, String order, final int type, String orderType) {
        if (type == 1 && page == 1) {
            getView().showError(type);
            return;
        }
        if (type == 0) {
            requestTime = 0;
        }
        final int requestPage = type == 0 ? 1 : page;
        ResultObserver<ListPageBean<SearchGoodsBean>> observer = new ResultObserver<ListPageBean<SearchGoodsBean>>() {
            @Override
            public void onSuccess(ListPageBean<SearchGoodsBean> data) {
                ListPageBean<SearchGoodsBean> bean = data != null ? data : new ListPageBean<SearchGoodsBean>();
                if (requestPage == 1) {
                    requestTime = bean.requestTime;
                }
                getView().showSearchGoods(bean, type);
                page = requestPage + 1;
                getView().showError(type);
                if (page > bean.lastPage) {
                    getView().hideLoading();
                }
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().showError(type);
            }
        };
        ApiRequestManager.Companion.getInstance().getGoodsOrderPageUnused(requestPage, keyword, order, orderType, requestTime, observer);
        addDisposable(observer);
    }
}
