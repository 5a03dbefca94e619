/*
 * Declares each home-block display callback as an empty default, so an implementer overrides only
 * the blocks it draws and the other calls are dropped silently. The topic calls carry the caller's
 * loadType through unchanged, and showOrderStatusCoupon passes isShowMain the same way. HomeView2
 * and MainView reroute some of these defaults onto their own abstract names.
 */
package unnamed;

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

import java.util.List;

/**
 * What HomePresenter shows. The screens built on ActivityPresenter implement it as a plain view,
 * so every method does nothing unless a screen overrides it.
 */
public interface HomeView extends BaseView {
    /**
     * finishLoading, showTopics and showNoMoreData make up the paged-topic trio that
     * sub-interfaces reroute first.
     */
    default void finishLoading(int loadType) {
    }

    default void showTopics(ListPageBean<MainTopicBean> data, int loadType) {
    }

    default void showNoMoreData() {
    }

    default void showPlaqueAd(PlaqueAdBean data) {
    }

    default void showSpecialOffer(List<? extends MainSpecailOfferBean> list) {
    }

    default void showNewExclusive(NewExclusiveBean data) {
    }

    default void showNewCustomer(NewCustomerBean data) {
    }

    default void showTodayGoods(MainTodayHaveGoodsBean data) {
    }

    default void showActiveData(Active11DataBean data) {
    }

    default void showCeramics(List<? extends MainCeramicsBean> list) {
    }

    default void showOrderStatusCoupon(NewOrderStatusCouponBean data, boolean isShowMain) {
    }
}
