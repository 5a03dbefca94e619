package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.BannerBean;

import java.util.List;

/**
 * Presenter of the regular home (CouponListFragment). The blocks it shares with the activity home
 * load through HomePresenter; only the banner is its own. Its names map as: loadHome = plaque ad,
 * refreshCoupons = red-packet state, loadFirstPage = banner, resetState = limited-sale card,
 * loadCoupons = new-user image, loadCategories = ceramics carousel.
 */
public final class MainPresenter extends BasePresenter<MainView> {
    private final HomePresenter home;

    public MainPresenter(Activity activity, MainView view) {
        super(activity, view);
        home = new HomePresenter(activity, view);
    }

    public final void loadHome() {
        home.loadPlaqueAd();
    }

    public final void refreshCoupons(boolean isShowMain) {
        home.loadOrderStatusCoupon(isShowMain);
    }

    public final void loadFirstPage() {
        ResultObserver<List<BannerBean>> callback = new ResultObserver<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> list) {
                getView().setBanners(list);
            }
        };
        ApiManager.getInstance().getBanners(callback);
        addCallback(callback);
    }

    public final void resetState() {
        home.loadNewExclusive();
    }

    public final void loadSpecialOffers() {
        home.loadSpecialOffer();
    }

    public final void loadTodayGoods() {
        home.loadTodayGoods();
    }

    public final void loadCoupons() {
        home.loadNewCustomer();
    }

    public final void loadCategories() {
        home.loadCeramics();
    }

    public final void loadTopics(int loadType) {
        home.loadTopics(loadType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        home.onDestroy();
    }
}
