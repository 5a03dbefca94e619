/*
 * Wraps each backend call in one method that checks the Kotlin non-null parameters, gets the
 * shared ApiService from the companion, calls the endpoint and subscribes the caller's
 * FlowableSubscriber after composing RxSchedulerHelper's transformer. Many calls go through
 * ApiService.DefaultImpls $default helpers, whose int mask marks, bit by bit, which arguments take
 * their Kotlin defaults. The ApiService is created on first use by apiLazy invoking
 * ApiServiceFactory. ApiClient itself is a static singleton made on demand by getApiClient. No
 * method returns anything, so results and errors reach the caller only through the subscriber.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import cn.elveno.app.bean.Active11DataBean;
import cn.elveno.app.bean.ActiveGiftBean;
import cn.elveno.app.bean.ActiveGiftParamBean;
import cn.elveno.app.bean.AliPayResultBean;
import cn.elveno.app.bean.AppUpdateBean;
import cn.elveno.app.bean.BannerBean;
import cn.elveno.app.bean.BrandCateBean;
import cn.elveno.app.bean.BrandCateChildBean;
import cn.elveno.app.bean.BrandChildBean;
import cn.elveno.app.bean.CommentBean;
import cn.elveno.app.bean.CommentNumBean;
import cn.elveno.app.bean.EnableCouponeBean;
import cn.elveno.app.bean.GoodsDetailActiveBean;
import cn.elveno.app.bean.GoodsDetailBean;
import cn.elveno.app.bean.GoodsDetailCommentBean;
import cn.elveno.app.bean.HomeStateBean;
import cn.elveno.app.bean.LimitSecondKillBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MainActiveListBean;
import cn.elveno.app.bean.MainCeramicsBean;
import cn.elveno.app.bean.MainSpecailOfferBean;
import cn.elveno.app.bean.MainTodayHaveGoodsBean;
import cn.elveno.app.bean.MainTopicBean;
import cn.elveno.app.bean.NewCouponBean;
import cn.elveno.app.bean.NewCustomerBean;
import cn.elveno.app.bean.NewExclusiveBean;
import cn.elveno.app.bean.NewExclusiveDetailBean;
import cn.elveno.app.bean.NewOrderStatusCouponBean;
import cn.elveno.app.bean.NewYorkerCateBean;
import cn.elveno.app.bean.OpenScreenBean;
import cn.elveno.app.bean.OrderConfirmDetailBean;
import cn.elveno.app.bean.OrderPayParamBean;
import cn.elveno.app.bean.OrderResultBean;
import cn.elveno.app.bean.PayTypeBean;
import cn.elveno.app.bean.PlaqueAdBean;
import cn.elveno.app.bean.ProvinceBean;
import cn.elveno.app.bean.SearchContactBean;
import cn.elveno.app.bean.SearchGoodsBean;
import cn.elveno.app.bean.SearchHotWordBean;
import cn.elveno.app.bean.SpecialPerformanceBean;
import cn.elveno.app.bean.TokenBean;
import cn.elveno.app.bean.UserAddressBean;
import cn.elveno.app.bean.UserBean;
import cn.elveno.app.bean.WxPayBean;
import cn.elveno.app.config.ActionResult;

import java.util.List;

/**
 * api请求的业务处理类
 */
public class ApiClient {


    /**
     * Public and static; written only through Companion.setApiInstance and read by
     * getOrCreateInstance.
     */
    public static ApiClient instance = null;

    public static final Companion companion = new Companion();

    public static ApiClient getApiClient() {
        // Gives the same ApiClient on each call once the first one has been stored in instance.
        return companion.getOrCreateInstance();
    }

    /**
     * Kotlin lazy calls ApiServiceFactory.INSTANCE on the first getValue and caches the
     * ApiService; the default lazy mode synchronizes that first creation.
     */
    public static final Lazy apiLazy = LazyKt.lazy(ApiServiceFactory.INSTANCE);

    public ApiClient() {
    }

    public static final class Companion {
        /**
         * Holds the KProperty for the delegated iHomeService property, registered once in the
         * static block and read at index 0 by getIHomeService.
         */
        public static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "iHomeService", "getIHomeService()Lcn/elveno/app/req/api/IHomeService;");
            Reflection.property1(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        public final void setApiInstance(ApiClient apiClient) {
            ApiClient.instance = apiClient;
        }

        public final ApiClient getApiInstance() {
            return ApiClient.instance;
        }

        public final ApiClient getOrCreateInstance() {
            // Creates the client only when none is stored; later calls reuse it. In the null
            // branch below, throwNpe throws, so throw null is never reached.
            if (this.getApiInstance() == null) {
                this.setApiInstance(new ApiClient());
            }

            ApiClient apiClient = this.getApiInstance();
            if (apiClient != null) {
                return apiClient;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }

        public final ApiService getIHomeService() {
            Lazy lazy = ApiClient.apiLazy;
            KProperty property = $$delegatedProperties[0];
            // Every endpoint method goes through here; getValue returns the one cached ApiService.
            return (ApiService) lazy.getValue();
        }
    }

    /**
     * 获取首页banner数据
     */
    public final void getBanners(FlowableSubscriber<ActionResult<List<BannerBean>>> consumer) {
        // The non-null check fails at once with the name "consumer" before any request is built.
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Pattern for the methods below: the service call builds a Flowable, compose applies the
        // scheduler transformer, and subscribe starts the request, with results and errors going
        // only to the consumer.
        companion.getIHomeService().getBanners().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getMainCeramics(FlowableSubscriber<ActionResult<List<MainCeramicsBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getMainCeramics().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 微信支付
     */
    public final void payByWx(String orderNo, FlowableSubscriber<ActionResult<WxPayBean>> consumer) {
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // OrderPayParamBean is built from orderNo and the fixed value 3; payByAli uses the
        // one-argument constructor instead.
        companion.getIHomeService().wxPay(new OrderPayParamBean(orderNo, 3)).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取首页新款数据
     */
    public final void getNewExclusive(FlowableSubscriber<ActionResult<NewExclusiveBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getNewExclusive().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     *获取新人优惠券
     */
    public final void getNewCoupons(FlowableSubscriber<ActionResult<List<NewCouponBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 1 sets bit 0, so the leading null takes getNewCouponList's default and no caller
        // data is sent.
        ApiService.DefaultImpls.getNewCouponList$default(companion.getIHomeService(), null, 1, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getNewCustomer(FlowableSubscriber<ActionResult<NewCustomerBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getNewCustomer().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getNewYorkerCates(FlowableSubscriber<ActionResult<List<NewYorkerCateBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getNewYorkerCategories().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getPlaqueAd(FlowableSubscriber<ActionResult<PlaqueAdBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getPlaqueAd().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getOrderStatusCoupons(FlowableSubscriber<ActionResult<NewOrderStatusCouponBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls getRedPackageStatus; as above, mask 1 makes the null argument take its default.
        ApiService.DefaultImpls.getRedPackageStatus$default(companion.getIHomeService(), null, 1, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取开屏
     */
    public final void getOpenScreen(FlowableSubscriber<ActionResult<OpenScreenBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getOpenScreen().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getRemoteString(FlowableSubscriber<ActionResult<String>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls getDefaultSearchWord, whose body is a plain String.
        companion.getIHomeService().getDefaultSearchWord().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 搜索热词
     */
    public final void getHotWords(FlowableSubscriber<ActionResult<List<SearchHotWordBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getHotSearchWords().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getSpecialOffers(FlowableSubscriber<ActionResult<List<MainSpecailOfferBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls getIndexCategory, typed as a list of MainSpecailOfferBean.
        companion.getIHomeService().getIndexCategory().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 主页今日有货
     */
    public final void getTodayGoods(FlowableSubscriber<ActionResult<MainTodayHaveGoodsBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getTodayHaveGoods().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getEmptyResult(FlowableSubscriber<ActionResult<Object>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls logout; the body is typed as Object, so the consumer can only rely on the
        // ActionResult wrapper.
        companion.getIHomeService().logout().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 刷新token
     */
    public final void getToken(FlowableSubscriber<ActionResult<TokenBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls refreshToken with no arguments; the returned TokenBean reaches only the consumer
        // and nothing is stored here.
        companion.getIHomeService().refreshToken().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取活动数据
     */
    public final void getActive11Data(FlowableSubscriber<ActionResult<Active11DataBean>> consumer) {
        // Sends a fixed activity key literal to getActiveInfo. getHomeState sends the same literal
        // to getActiveState, so a change to one should be matched in the other.
        companion.getIHomeService().getActiveInfo("2021_newYearGoods").compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getExclusiveDetail(int type, int page, int size, int id, FlowableSubscriber<ActionResult<NewExclusiveDetailBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // The four ints are sent in the order type, page, size, id.
        companion.getIHomeService().getNewExclusiveDetail(type, page, size, id).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getCategoryList(int page, FlowableSubscriber<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls deleteUserAddress. Mask 2 is bit 1, so the null takes its default and only page is
        // sent as given.
        ApiService.DefaultImpls.deleteUserAddress$default(companion.getIHomeService(), page, null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 秒杀活动列表
     */
    public final void getLimitKillList(int page, int type, FlowableSubscriber<ActionResult<LimitSecondKillBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 4 sets bit 2, so the 0 after type takes the endpoint's default, while page and type
        // are sent as given.
        ApiService.DefaultImpls.getLimitSecondKill$default(companion.getIHomeService(), page, type, 0, 4, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 活动状态
     */
    public final void getHomeState(FlowableSubscriber<ActionResult<HomeStateBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Uses the same key literal as getActive11Data, here for the state endpoint.
        companion.getIHomeService().getActiveState("2021_newYearGoods").compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取省数据
     */
    public final void getProvinces(int id, FlowableSubscriber<ActionResult<List<ProvinceBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getProvinces(id).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取商品各种评论数
     */
    public final void getCommentNum(int goodsId, FlowableSubscriber<ActionResult<CommentNumBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 2 is bit 1, so the null after goodsId takes its default.
        ApiService.DefaultImpls.getCommentNum$default(companion.getIHomeService(), goodsId, null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取商品详情评论
     */
    public final void getGoodsDetailComments(int goodsId, FlowableSubscriber<ActionResult<GoodsDetailCommentBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 1 is bit 0, so the leading null takes its default and goodsId fills the second
        // slot.
        ApiService.DefaultImpls.getGoodsCommentCollect$default(companion.getIHomeService(), null, goodsId, 1, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getCouponListByType(int type, FlowableSubscriber<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls cancelCollectGoods. Mask 1 defaults the leading null, and type goes in the second
        // slot.
        ApiService.DefaultImpls.cancelCollectGoods$default(companion.getIHomeService(), null, type, 1, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 支付宝支付
     */
    public final void payByAli(String orderNo, FlowableSubscriber<ActionResult<AliPayResultBean>> consumer) {
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // One-argument OrderPayParamBean, unlike the two-argument one in payByWx.
        companion.getIHomeService().aliPay(new OrderPayParamBean(orderNo)).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 查找订单支付类型
     */
    public final void getPayTypes(String orderSn, FlowableSubscriber<ActionResult<List<PayTypeBean>>> consumer) {
        Intrinsics.checkNotNullParameter(orderSn, "orderSn");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getPayTypes(orderSn).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 关键词联系人
     */
    public final void searchContacts(String keyword, FlowableSubscriber<ActionResult<List<SearchContactBean>>> consumer) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls getSearchSuggest with the keyword unchanged.
        companion.getIHomeService().getSearchSuggest(keyword).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 查找用户地址
     */
    public final void getUserAddresses(int page, FlowableSubscriber<ActionResult<List<UserAddressBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls geUserAddress; mask 2 defaults the null after page.
        ApiService.DefaultImpls.geUserAddress$default(companion.getIHomeService(), page, null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 商品评论列表
     */
    public final void getCommentPage(int goodsId, int page, FlowableSubscriber<ActionResult<ListPageBean<CommentBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 12 sets bits 2 and 3, so the 0 and the null take their defaults. Note that page
        // comes before goodsId here, the reverse of this method's parameter order.
        ApiService.DefaultImpls.geCommnetList$default(companion.getIHomeService(), page, goodsId, 0, null, 12, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 商品搜索
     */
    public final void getGoodsOrderPageUnused(int page, String keyword, String order, String orderType, long timestamp,
                                              FlowableSubscriber<ActionResult<ListPageBean<SearchGoodsBean>>> consumer) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(orderType, "orderType");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls getSearchGoodsList. Mask 2 defaults the 0 in the second slot. keyword, order,
        // timestamp and orderType follow in that order, so orderType is sent after timestamp.
        ApiService.DefaultImpls.getSearchGoodsList$default(companion.getIHomeService(), page, 0, keyword, order, timestamp, orderType, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取商品详情活动
     */
    public final void getGoodsDetailActive(int goodsId, int type, FlowableSubscriber<ActionResult<GoodsDetailActiveBean>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls getGoodsCoupon. Mask 1 defaults the leading null, and then type is sent before
        // goodsId, the reverse of this method's parameter order.
        ApiService.DefaultImpls.getGoodsCoupon$default(companion.getIHomeService(), null, type, goodsId, 1, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getCommentPageByCode(int goodsId, int page, FlowableSubscriber<ActionResult<ListPageBean<CommentBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 12, as in getCommentPage: the 0 and the null take defaults; page and goodsId are
        // sent.
        ApiService.DefaultImpls.geHighCommnetList$default(companion.getIHomeService(), page, goodsId, 0, null, 12, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getLimitKillListPage(int page, int topicId, FlowableSubscriber<ActionResult<ListPageBean<MainTopicBean>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls getMainTopic; mask 2 defaults the 0 between page and topicId.
        ApiService.DefaultImpls.getMainTopic$default(companion.getIHomeService(), page, 0, topicId, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取应用更新信息
     */
    public final void getAppUpdate(String appName, FlowableSubscriber<ActionResult<AppUpdateBean>> consumer) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 6 sets bits 1 and 2, so the null and the 0 after appName both take defaults.
        ApiService.DefaultImpls.getAppUpdateInfo$default(companion.getIHomeService(), appName, null, 0, 6, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getListByImei(String imei1, String imei2, String oaid, FlowableSubscriber<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(imei1, "imei1");
        Intrinsics.checkNotNullParameter(imei2, "imei2");
        Intrinsics.checkNotNullParameter(oaid, "oaid");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls submitDeviceInfo. Mask 4 is bit 2: the null between imei2 and oaid takes its
        // default.
        ApiService.DefaultImpls.submitDeviceInfo$default(companion.getIHomeService(), imei1, imei2, null, oaid, 4, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getListById(int id, FlowableSubscriber<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls collectGoods. Mask 1 defaults the leading null, and id goes in the second slot.
        ApiService.DefaultImpls.collectGoods$default(companion.getIHomeService(), null, id, 1, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void addAddress(int addressId, String name, String province, String city, String county, String address,
            String tel, int id, FlowableSubscriber<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(county, "county");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(tel, "tel");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls the nine-argument alterUserAddress. Mask 256 is bit 8, so only the trailing null
        // takes its default and all eight caller values are sent in this order.
        ApiService.DefaultImpls.alterUserAddress$default(companion.getIHomeService(), addressId, name, province, city, county, address, tel, id, null, 256, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 添加地址
     */
    public final void addAddressDefault(String name, String province, String city, String county, String address,
            String tel, FlowableSubscriber<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(county, "county");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(tel, "tel");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls addUserAddress. Mask 192 is 64 plus 128, bits 6 and 7, so the 0 and the null after
        // tel take their defaults.
        ApiService.DefaultImpls.addUserAddress$default(companion.getIHomeService(), name, province, city, county, address, tel, 0, null, 192, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getListByPair(int id, int type, FlowableSubscriber<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls the shorter alterUserAddress form with id and type; mask 4, bit 2, defaults the
        // null.
        ApiService.DefaultImpls.alterUserAddress$default(companion.getIHomeService(), id, type, null, 4, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getListByFlag(boolean flag, int id, FlowableSubscriber<ActionResult<List<Object>>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // true calls priseComment and false calls cancelPriseComment for the same id; in both,
        // mask 2 defaults the null after id.
        if (flag) {
            ApiService.DefaultImpls.priseComment$default(companion.getIHomeService(), id, null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
        } else {
            ApiService.DefaultImpls.cancelPriseComment$default(companion.getIHomeService(), id, null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
        }
    }

    public final void getActiveList(int page, String specActiveId, FlowableSubscriber<ActionResult<MainActiveListBean>> consumer) {
        Intrinsics.checkNotNullParameter(specActiveId, "specActiveId");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls getMainActiveList. Mask 2 defaults the 0, and specActiveId is sent third.
        ApiService.DefaultImpls.getMainActiveList$default(companion.getIHomeService(), page, 0, specActiveId, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public static void getSpecialPage(ApiClient client, int page, String id, String order, String orderType, FlowableSubscriber consumer,
            int mask, Object marker) {
        // Emulates Kotlin default arguments for getSpecialPerformance. Bit 0 of mask resets page
        // to 1, and bit 2 resets order to "sequence". Bits 1 and 3 are not checked, so id and
        // orderType always pass through. Example: mask 5 sends page 1 and order "sequence"; mask 0
        // forwards every value. marker is ignored, and the raw consumer type is not checked here.
        if ((mask & 1) != 0) {
            page = 1;
        }
        if ((mask & 4) != 0) {
            order = (String) ("sequence");
        }
        client.getSpecialPerformance(page, id, order, orderType, consumer);
    }

    public final void getSpecialPerformance(int page, String id, String order, String orderType,
            FlowableSubscriber<ActionResult<SpecialPerformanceBean>> consumer) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(orderType, "orderType");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 2 defaults the 0 after page; id, order and orderType follow in that order.
        ApiService.DefaultImpls.getSpecialPerformanceList$default(companion.getIHomeService(), page, 0, id, order, orderType, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getNewYorkerCatesUnused(FlowableSubscriber<ActionResult<Object>> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Calls purgeUser; the result has no typed body.
        companion.getIHomeService().purgeUser().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getActiveGifts(ActiveGiftParamBean param, FlowableSubscriber<ActionResult<List<ActiveGiftBean>>> consumer) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        companion.getIHomeService().getActiveGifts(param).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public static void getGoodsOrderPage(ApiClient client, int page, int topicId, FlowableSubscriber consumer, int mask, Object marker) {
        // Bit 1 of mask resets topicId to 0 before delegating to getLimitKillListPage, and page is
        // never replaced. Example: mask 2 with topicId 9 sends topicId 0; mask 0 sends 9.
        if ((mask & 2) != 0) {
            topicId = 0;
        }

        client.getLimitKillListPage(page, topicId, consumer);
    }

    /**
     * 获取商品详情
     */
    public final void getGoodsDetail(String mClass, int id, FlowableSubscriber<ActionResult<GoodsDetailBean>> consumer) {
        Intrinsics.checkNotNullParameter(mClass, "mClass");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // mClass is checked non-null and sent before id.
        companion.getIHomeService().getGoodsDetail(mClass, id).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取确认订单详情
     */
    public final void getOrderConfirmDetail(String goodsId, String specKeys, String amounts, String topicIds,
            FlowableSubscriber<ActionResult<OrderConfirmDetailBean>> consumer) {
        Intrinsics.checkNotNullParameter(goodsId, "goodsId");
        Intrinsics.checkNotNullParameter(specKeys, "specKeys");
        Intrinsics.checkNotNullParameter(amounts, "amounts");
        Intrinsics.checkNotNullParameter(topicIds, "topicIds");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 16 is bit 4, so the null after topicIds takes its default and the four strings are
        // sent as given.
        ApiService.DefaultImpls.getOrderGoods$default(companion.getIHomeService(), goodsId, specKeys, amounts, topicIds, null, 16, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     *获取可用优惠券
     */
    public final void getEnableCoupon(String goodsId, String specKeys, String amounts, String topicIds, String code,
            FlowableSubscriber<ActionResult<EnableCouponeBean>> consumer) {
        Intrinsics.checkNotNullParameter(goodsId, "goodsId");
        Intrinsics.checkNotNullParameter(specKeys, "specKeys");
        Intrinsics.checkNotNullParameter(amounts, "amounts");
        Intrinsics.checkNotNullParameter(topicIds, "topicIds");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Mask 32 is bit 5, so the null after code takes its default.
        ApiService.DefaultImpls.getOrderCoupon$default(companion.getIHomeService(), goodsId, specKeys, amounts, topicIds, code, null, 32, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 提交订单
     */
    public final void submitOrder(int payType, double totalPrice, int addressId, double couponPrice, double freight, String goodsIds,
            String specItems, String prices, String amounts, String mInfo, String mClass, String topicInfo,
            int redpointType,
            FlowableSubscriber<ActionResult<OrderResultBean>> consumer) {
        Intrinsics.checkNotNullParameter(goodsIds, "goodsIds");
        Intrinsics.checkNotNullParameter(specItems, "specItems");
        Intrinsics.checkNotNullParameter(prices, "prices");
        Intrinsics.checkNotNullParameter(amounts, "amounts");
        Intrinsics.checkNotNullParameter(mInfo, "mInfo");
        Intrinsics.checkNotNullParameter(mClass, "mClass");
        Intrinsics.checkNotNullParameter(topicInfo, "topicInfo");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
       // Mask 8192 is 2 to the 13th, bit 13, which marks the null after redpointType, the
       // fourteenth argument. All thirteen caller values go through in this order, so reordering
       // them changes what the endpoint receives.
       ApiService.DefaultImpls.createOrder$default(companion.getIHomeService(), payType, totalPrice, addressId, couponPrice, freight, goodsIds, specItems, prices, amounts, mInfo, mClass, topicInfo, redpointType, null, 8192, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void wxLogin(String code, FlowableSubscriber<ActionResult<UserBean>> consumer) {
        // Neither code nor consumer is null-checked here, so a null reaches the service call
        // unchanged.
        companion.getIHomeService().wxLogin(code).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getBrandCategories(FlowableSubscriber<ActionResult<List<BrandCateBean>>> consumer) {
        // No arguments; the whole category list arrives in one result.
        companion.getIHomeService().getBrandCategories().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getBrandCateChildList(int page, int categoryId, FlowableSubscriber<ActionResult<ListPageBean<BrandCateChildBean>>> consumer) {
        // Sent in the order page, categoryId, and paged through ListPageBean.
        companion.getIHomeService().getBrandCateChildList(page, categoryId).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void getBrandGoods(String cateId, String brandId, int page, String order, String orderType, FlowableSubscriber<ActionResult<ListPageBean<BrandChildBean>>> consumer) {
        // cateId and brandId are strings and come first, followed by page, order and orderType.
        companion.getIHomeService().getBrandGoods(cateId, brandId, page, order, orderType).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }
}
