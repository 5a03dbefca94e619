/*
 * Wraps cart requests on a lazily created CartApi service. Each public method null-checks its
 * Kotlin non-null parameters, issues one CartApi call, applies the schedulers from
 * RxSchedulerHelper and subscribes the caller's ApiCallback, so results arrive only through that
 * callback. Several calls go through CartApi.DefaultImpls, the Kotlin default-argument bridge,
 * where the int mask marks which parameters take their declared defaults.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import cn.elveno.app.bean.GoodsTotalPriceBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.ShopCarGroupBeaan;
import cn.elveno.app.config.ActionResult;

import java.util.List;

public final class GoodsApi {

    public static GoodsApi instance = new GoodsApi();
    public static final Companion Companion = new Companion();
    /**
     * The service is built by ServiceFactory.INSTANCE on the first getService call and reused
     * afterwards.
     */
    public static final Lazy serviceLazy = LazyKt.lazy(ServiceFactory.INSTANCE);

    public final void fetchSpecList(int goodsId, int userId, ApiCallback<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 4 sets bit 2, so the third CartApi parameter after the service takes its default.
        CartApi.DefaultImpls.alterCarAmount(Companion.getService(), goodsId, userId, null, 4, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void addGoodsSpec(int goodsId, String spec_key, String key_name, int specificationId,
                                   String mClass, String realClass, ApiCallback<ActionResult<List<Object>>> consumer) {

        Intrinsics.checkNotNullParameter(spec_key, "spec_key");
        Intrinsics.checkNotNullParameter(key_name, "key_name");
        Intrinsics.checkNotNullParameter(mClass, "mClass");
        Intrinsics.checkNotNullParameter(realClass, "realClass");
        Intrinsics.checkNotNullParameter(consumer, "consumer");

        // Mask 64 sets bit 6: the six passed values are used and the seventh parameter takes its
        // default.
        CartApi.DefaultImpls.addShopCar(Companion.getService(), goodsId, spec_key, key_name, specificationId,
                mClass, realClass, null, 64, null)
                .compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void fetchGoodsList(int userId, ApiCallback<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 2 sets bit 1, leaving only userId passed explicitly.
        CartApi.DefaultImpls.deleteCarItem(Companion.getService(), userId, null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void fetchTotalPrice(String goodsIds, String specKeys, String amounts,
                                      String topicIds, ApiCallback<ActionResult<GoodsTotalPriceBean>> consumer) {
        Intrinsics.checkNotNullParameter(goodsIds, "goodsIds");
        Intrinsics.checkNotNullParameter(specKeys, "specKeys");
        Intrinsics.checkNotNullParameter(amounts, "amounts");
        Intrinsics.checkNotNullParameter(topicIds, "topicIds");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // No default arguments are involved here, so getCartPrice is called directly on the
        // service.
        Companion.getService().getCartPrice(goodsIds, specKeys, amounts, topicIds)
                .compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void fetchShopCart(int userId, ApiCallback<ActionResult<ListPageBean<ShopCarGroupBeaan>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 6 sets bits 1 and 2, so the 0 passed here is ignored and both parameters after
        // userId take their defaults.
        CartApi.DefaultImpls.getShopCarList(Companion.getService(), userId, 0, null, 6, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public static final class Companion {

        public final GoodsApi getInstance() {
            return GoodsApi.instance;
        }

        public final void setInstance(GoodsApi instance) {
            GoodsApi.instance = instance;
        }

        /**
         * Recreates the instance only if setInstance was given null; otherwise the static field
         * still holds the eagerly created one.
         */
        public final GoodsApi getOrCreateInstance() {
            if (this.getInstance() == null) {
                this.setInstance(new GoodsApi());
            }

            GoodsApi goodsApi = this.getInstance();
            if (goodsApi == null) {
                throw new NullPointerException();
            } else {
                return goodsApi;
            }
        }

        public final CartApi getService() {
            Lazy lazy = GoodsApi.serviceLazy;
            return (CartApi) lazy.getValue();
        }

    }

}
