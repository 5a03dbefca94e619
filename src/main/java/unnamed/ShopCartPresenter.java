/*
 * Presenter for the cart screen. Each method starts a GoodsApi call with an anonymous
 * ResultObserver that forwards the result to ShopCarView, and registers that observer through
 * addDisposable. The page field carries cart paging from one loadCartList call to the next. The
 * static getters and setter give the anonymous observers access to the page field and the view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import cn.elveno.app.bean.GoodsTotalPriceBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.ShopCarGroupBeaan;
import cn.elveno.app.config.ActionResult;

import java.util.List;

public final class ShopCartPresenter extends BasePresenter<ShopCarView> {

    /**
     * Next cart page to request; it starts at 1 and becomes the requested page + 1 after each
     * successful load.
     */
    public int page = 1;

    public ShopCartPresenter(Activity activity, ShopCarView shopCarView) {
        super(activity, shopCarView);
        Intrinsics.checkNotNullParameter(shopCarView, "view");
    }

    public static final int getPage(ShopCartPresenter shopCartPresenter) {
        return shopCartPresenter.page;
    }

    public static final ShopCarView getView(ShopCartPresenter shopCartPresenter) {
        return shopCartPresenter.getView();
    }

    public static final void setPage(ShopCartPresenter shopCartPresenter, int i) {
        shopCartPresenter.page = i;
    }

    public final void loadCartList(int i) {
        // When i == 1 and no page has loaded yet, no request is sent and only the cart count is
        // updated.
        if (i == 1 && this.page == 1) {
            getView().updateCartCount(i);
            return;
        }
        // i == 0 restarts at page 1, and any other value continues at page. The value is captured
        // so the callback uses the page that was asked for.
        final int requestPage = i == 0 ? 1 : this.page;
        final ResultObserver<ListPageBean<ShopCarGroupBeaan>> callback = new ResultObserver<ListPageBean<ShopCarGroupBeaan>>() {
            @Override
            public void onSuccess(ListPageBean<ShopCarGroupBeaan> listPageBean) {
                ShopCarView view = ShopCartPresenter.getView(ShopCartPresenter.this);
                // A null result is shown as an empty ListPageBean.
                view.showCartList(listPageBean != null ? listPageBean : new ListPageBean<>(), i);
                ShopCartPresenter.setPage(ShopCartPresenter.this, requestPage + 1);
                ShopCartPresenter.getView(ShopCartPresenter.this).updateCartCount(i);
                // Past the last page: nothing more to load
                if (ShopCartPresenter.getPage(ShopCartPresenter.this) > (listPageBean != null ? listPageBean.lastPage : 0)) {
                    ShopCartPresenter.getView(ShopCartPresenter.this).showEmptyView();
                }
            }

            @Override
            public void showToast(String str) {
                super.showToast(str);
                // The error path also updates the cart count.
                ShopCartPresenter.getView(ShopCartPresenter.this).updateCartCount(i);
            }
        };
        GoodsApi.Companion.getInstance().fetchShopCart(requestPage, callback);
        addDisposable(callback);
    }

    public final void loadTotalPrice(String goodsIds, String specKeys, String amounts, String topicIds) {
        Intrinsics.checkNotNullParameter(goodsIds, "goodsIds");
        Intrinsics.checkNotNullParameter(specKeys, "specKeys");
        Intrinsics.checkNotNullParameter(amounts, "amounts");
        Intrinsics.checkNotNullParameter(topicIds, "topicIds");
        final ResultObserver<GoodsTotalPriceBean> callback = new ResultObserver<GoodsTotalPriceBean>() {
            @Override
            public void onSuccess(GoodsTotalPriceBean goodsTotalPriceBean) {
                ShopCarView view = ShopCartPresenter.getView(ShopCartPresenter.this);
                // A null price result is replaced by a default GoodsTotalPriceBean before display.
                if (goodsTotalPriceBean == null) {
                    goodsTotalPriceBean = new GoodsTotalPriceBean();
                }
                view.showTotalPrice(goodsTotalPriceBean);
            }
        };
        GoodsApi.Companion.getInstance().fetchTotalPrice(goodsIds, specKeys, amounts, topicIds, callback);
        addDisposable(callback);
    }

    public final void loadActionResult(int i) {
        final ResultObserver<List<? extends Object>> callback = new ResultObserver<List<? extends Object>>() {
            @Override
            public void onSuccess(List<? extends Object> list) {
                ShopCartPresenter.getView(ShopCartPresenter.this).updateCheckedState(i);
            }
        };
        // Cast through the raw type to match the observer type of fetchGoodsList; onSuccess
        // ignores the list and passes i to updateCheckedState.
        GoodsApi.Companion.getInstance().fetchGoodsList(i, (ResultObserver<List<Object>>) (ResultObserver) callback);
        addDisposable(callback);
    }

    public final void updateQuantity(int i, int i2) {
        EmptyListCallback emptyListCallback = new EmptyListCallback();
        // The EmptyListCallback drops both the results and the error toasts of fetchSpecList.
        GoodsApi.Companion.getInstance().fetchSpecList(i, i2, (ResultObserver<List<Object>>) (ResultObserver) emptyListCallback);
        addDisposable(emptyListCallback);
    }
}
