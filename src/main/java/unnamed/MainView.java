/*
 * Reroutes five HomeView defaults onto abstract methods an implementer supplies, with arguments
 * unchanged: topics, the end of topic pages, ceramics, special offers and the order-status coupon.
 * setBanners has no HomeView counterpart; MainPresenter's banner load calls it directly, while the
 * other blocks arrive through HomePresenter.
 */
package unnamed;

import cn.elveno.app.bean.BannerBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MainCeramicsBean;
import cn.elveno.app.bean.MainSpecailOfferBean;
import cn.elveno.app.bean.MainTopicBean;
import cn.elveno.app.bean.NewOrderStatusCouponBean;

import java.util.List;

/**
 * CouponListFragment's view: MainPresenter's loads go through HomePresenter, whose calls reach the
 * fragment's own method names here.
 */
public interface MainView extends HomeView {
    void appendTopics(ListPageBean<MainTopicBean> data, int loadType);

    void setBanners(List<? extends BannerBean> list);

    void setCeramics(List<? extends MainCeramicsBean> list);

    void setSpecialOffers(List<? extends MainSpecailOfferBean> list);

    /**
     * finishLoading is not rerouted here and keeps HomeView's empty default. Of HomePresenter's
     * calls, only showNoMoreData reaches stopRefreshing.
     */
    void stopRefreshing();

    void updateCoupons(NewOrderStatusCouponBean data, boolean isShowMain);

    @Override
    default void showTopics(ListPageBean<MainTopicBean> data, int loadType) {
        appendTopics(data, loadType);
    }

    @Override
    default void showNoMoreData() {
        stopRefreshing();
    }

    @Override
    default void showCeramics(List<? extends MainCeramicsBean> list) {
        setCeramics(list);
    }

    @Override
    default void showSpecialOffer(List<? extends MainSpecailOfferBean> list) {
        setSpecialOffers(list);
    }

    @Override
    default void showOrderStatusCoupon(NewOrderStatusCouponBean data, boolean isShowMain) {
        updateCoupons(data, isShowMain);
    }
}
