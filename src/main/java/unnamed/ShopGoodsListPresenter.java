/*
 * Pages through a shop's goods with MallRepository.loadShopDetail and keeps the next page number
 * in page. Each reply sets page from the page it asked for, hands the goods to the view, ends
 * loading, and calls finishAll once the last page is reached. A failure only ends loading, so page
 * stays put and a retry repeats the same request.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.ShopDetailInfoBean;
import cn.elveno.app.bean.SpecialPerformanceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品列表数据处理; the shop's own info goes to the shop page as KEY_ACTION_SET_SHOP_TITLE.
 */
public final class ShopGoodsListPresenter extends BasePresenter<ShopGoodsListView> {

    /**
     * Next page to request; a refresh starts again from 1.
     */
    public int page = 1;

    public ShopGoodsListPresenter(Activity activity, ShopGoodsListView view) {
        super(activity, view);
    }

    /**
     * @param order     id, sales or price
     * @param status    0 下拉刷新, 1 加载更多
     * @param sortOrder asc or desc
     */
    public final void getShopGoodsList(String shopId, String order, final int status, String sortOrder) {
        final int requestPage = status == 0 ? 1 : page;
        ResultObserver<ShopDetailInfoBean> observer = new ResultObserver<ShopDetailInfoBean>() {
            @Override
            public void onSuccess(ShopDetailInfoBean data) {
                if (data == null) data = new ShopDetailInfoBean();
                if (data.shop != null) {
                    // Posted on every reply that carries shop info, including replies for later
                    // pages.
                    EventBusHelper.post(new MessageEvent("KEY_ACTION_SET_SHOP_TITLE", data.shop));
                }
                // A missing goods block or list becomes an empty list, so the view still gets
                // addData and finishLoading.
                List<SpecialPerformanceListBean> goods = data.goods != null && data.goods.data != null ? data.goods.data : new ArrayList<SpecialPerformanceListBean>();
                page = requestPage + 1;
                getView().addData(goods, status);
                getView().finishLoading(status);
                // For example, with lastPage 3, loading page 3 sets page to 4, which is above 3,
                // so finishAll runs; a reply without goods also counts as the end.
                if (data.goods == null || page > data.goods.lastPage) {
                    getView().finishAll();
                }
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().finishLoading(status);
            }
        };
        MallRepository.companion.getOrCreateInstance().loadShopDetail(shopId, requestPage, order, sortOrder, observer);
        addDisposable(observer);
    }
}
