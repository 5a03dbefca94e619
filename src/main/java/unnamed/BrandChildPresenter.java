package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.BrandChildBean;
import cn.elveno.app.bean.ListPageBean;

public final class BrandChildPresenter extends BasePresenter<ListContract> {

    /**
     * Next page to request.
     */
    public int page = 1;

    public BrandChildPresenter(Activity activity, ListContract view) {
        super(activity, view);
    }

    /**
     * type 0 restarts at page 1; type 1 asks for the next page, or only finishes when nothing was
     * loaded yet. order is id, sales or price; orderType asc or desc.
     */
    public final void loadList(String cateId, String brandId, String order, final int type, String orderType) {
        if (type == 1 && page == 1) {
            getView().finishLoading(type);
            return;
        }
        final int requestPage = type == 0 ? 1 : page;
        ResultObserver<ListPageBean<BrandChildBean>> observer = new ResultObserver<ListPageBean<BrandChildBean>>() {
            @Override
            public void onSuccess(ListPageBean<BrandChildBean> data) {
                ListPageBean<BrandChildBean> bean = data != null ? data : new ListPageBean<BrandChildBean>();
                getView().showListData(bean, type);
                page = requestPage + 1;
                getView().finishLoading(type);
                if (page > bean.lastPage) {
                    getView().resetNoMoreData();
                }
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().finishLoading(type);
            }
        };
        ApiManager.Companion.getInstance().getBrandGoods(cateId, brandId, requestPage, order, orderType, observer);
        addDisposable(observer);
    }
}
