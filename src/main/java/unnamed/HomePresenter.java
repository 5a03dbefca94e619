/*
 * Presenter that sends one request per home section and hands each result to HomeView. Each load
 * method builds a ResultObserver subclass, passes it to ApiManager and registers it with
 * addCallback. Most onSuccess handlers replace a null result with an empty bean or list. Only the
 * topic list is paged, through the page field that loadTopics reads before its request and
 * advances on success. Sections that override showToast with an empty body fail silently; the rest
 * keep the toast handling of ResultObserver.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.Active11DataBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MainCeramicsBean;
import cn.elveno.app.bean.MainSpecailOfferBean;
import cn.elveno.app.bean.MainTodayHaveGoodsBean;
import cn.elveno.app.bean.MainTopicBean;
import cn.elveno.app.bean.NewCustomerBean;
import cn.elveno.app.bean.NewExclusiveBean;
import cn.elveno.app.bean.NewOrderStatusCouponBean;
import cn.elveno.app.bean.PlaqueAdBean;

import java.util.ArrayList;
import java.util.List;

public final class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Next topic page to request. It stays 1 until the first successful topic load, and afterwards
     * it is one past the last page fetched.
     */
    public int page = 1;
    
    public HomePresenter(@org.jetbrains.annotations.Nullable()
    Activity activity, @org.jetbrains.annotations.NotNull()
    HomeView view) {
        super(activity, view);
    }
    
    /**
     * A loadType of 0 reloads from page 1, and any other value continues from page. Example: after
     * pages 1 and 2 have loaded, page is 3, a load-more asks for page 3, and success sets page to
     * 4.
     */
    public final void loadTopics(final int loadType) {
        // Loading more before any page was loaded only finishes the loading state
        if (loadType == 1 && this.page == 1) {
            getView().finishLoading(loadType);
            return;
        }
        final int requestPage = loadType == 0 ? 1 : this.page;
        ResultObserver callback = new ResultObserver<ListPageBean<MainTopicBean>>() {
            @Override
            public void onSuccess(ListPageBean<MainTopicBean> bean) {
                // A null response is shown as an empty ListPageBean, so the view never receives
                // null.
                HomePresenter.this.getView().showTopics(bean != null ? bean : new ListPageBean<>(), loadType);
                HomePresenter.this.page = requestPage + 1;
                HomePresenter.this.getView().finishLoading(loadType);
                // No-more-data fires when the next page is past lastPage: with lastPage 2 and page
                // now 3, it fires. A null response counts as lastPage 0, so it always fires in
                // that case.
                if (HomePresenter.this.page > (bean != null ? bean.lastPage : 0)) {
                    HomePresenter.this.getView().showNoMoreData();
                }
            }

            @Override
            public void showToast(String msg) {
                // Every failure path in ResultObserver ends in showToast, so this override also
                // ends the loading state on errors. Page stays unchanged, so a retry asks for the
                // same page.
                super.showToast(msg);
                HomePresenter.this.getView().finishLoading(loadType);
            }
        };
        ApiManager.getGoodsOrderPage(ApiManager.Companion.getInstance(), requestPage, 0, callback, 2, null);
        addCallback(callback);
    }
    
    public final void loadPlaqueAd() {
        ResultObserver callback = new ResultObserver<PlaqueAdBean>() {
            @Override
            public void onSuccess(PlaqueAdBean bean) {
                // A null response or an ad with id 0 is not shown.
                if (bean != null && bean.id != 0) {
                    HomePresenter.this.getView().showPlaqueAd(bean);
                }
            }

            @Override
            public void showToast(String msg) {}
        };
        ApiManager.Companion.getInstance().getPlaqueAd(callback);
        addCallback(callback);
    }
    
    public final void loadSpecialOffer() {
        ResultObserver callback = new ResultObserver<List<? extends MainSpecailOfferBean>>() {
            @Override
            public void onSuccess(List<? extends MainSpecailOfferBean> list) {
                HomePresenter.this.getView().showSpecialOffer(list == null ? new ArrayList<>() : list);
            }
        };
        ApiManager.Companion.getInstance().getSpecialOffers(callback);
        addCallback(callback);
    }
    
    public final void loadNewExclusive() {
        ResultObserver callback = new ResultObserver<NewExclusiveBean>() {
            @Override
            public void onSuccess(NewExclusiveBean bean) {
                HomePresenter.this.getView().showNewExclusive(bean == null ? new NewExclusiveBean() : bean);
            }
        };
        ApiManager.Companion.getInstance().getNewExclusive(callback);
        addCallback(callback);
    }
    
    public final void loadNewCustomer() {
        ResultObserver callback = new ResultObserver<NewCustomerBean>() {
            @Override
            public void onSuccess(NewCustomerBean bean) {
                // Unlike the other sections, a null result is passed on as null.
                HomePresenter.this.getView().showNewCustomer(bean);
            }

            @Override
            public void showToast(String msg) {}
        };
        ApiManager.Companion.getInstance().getNewCustomer(callback);
        addCallback(callback);
    }
    
    public final void loadTodayGoods() {
        ResultObserver callback = new ResultObserver<MainTodayHaveGoodsBean>() {
            @Override
            public void onSuccess(MainTodayHaveGoodsBean bean) {
                HomePresenter.this.getView().showTodayGoods(bean == null ? new MainTodayHaveGoodsBean() : bean);
            }
        };
        ApiManager.Companion.getInstance().getTodayGoods(callback);
        addCallback(callback);
    }
    
    public final void loadActiveData() {
        ResultObserver callback = new ResultObserver<Active11DataBean>() {
            @Override
            public void onSuccess(Active11DataBean bean) {
                HomePresenter.this.getView().showActiveData(bean == null ? new Active11DataBean() : bean);
            }
        };
        ApiManager.Companion.getInstance().getActive11Data(callback);
        addCallback(callback);
    }
    
    public final void loadCeramics() {
        ResultObserver callback = new ResultObserver<List<? extends MainCeramicsBean>>() {
            @Override
            public void onSuccess(List<? extends MainCeramicsBean> list) {
                HomePresenter.this.getView().showCeramics(list == null ? new ArrayList<>() : list);
            }
        };
        ApiManager.Companion.getInstance().getMainCeramics(callback);
        addCallback(callback);
    }
    
    public final void loadOrderStatusCoupon(final boolean isExchange) {
        ResultObserver callback = new ResultObserver<NewOrderStatusCouponBean>() {
            @Override
            public void onSuccess(NewOrderStatusCouponBean bean) {
                // isExchange is captured from the call and passed through with the result.
                HomePresenter.this.getView().showOrderStatusCoupon(bean == null ? new NewOrderStatusCouponBean() : bean, isExchange);
            }
        };
        ApiManager.Companion.getInstance().getOrderStatusCoupons(callback);
        addCallback(callback);
    }
}
