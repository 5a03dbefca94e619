/*
 * Wraps the shop HTTP API: each public method builds one ShopApi call, applies RxSchedulerHelper's
 * schedulers and subscribes the caller's ActionCallback, so results arrive only through that
 * callback and nothing is returned. The ShopApi proxy comes from companion.getService, which reads
 * serviceLazy. Its initializer, ServiceFactory.instance, builds the proxy from RetrofitManager's
 * Retrofit on first use, and later calls reuse it. The shared repository lives in the static
 * instance field, which setInstance can replace and getOrCreateInstance refills when it is null.
 * Calls through ShopApi.DefaultImpls use Kotlin's $default bridges, where a set mask bit makes
 * that parameter take its declared default.
 */
package unnamed;

import cn.elveno.app.bean.AdviceParamBean;
import cn.elveno.app.bean.AdviceTypeBean;
import cn.elveno.app.bean.CommentGoodsBean;
import cn.elveno.app.bean.CouponBean;
import cn.elveno.app.bean.FillLogisticsParamBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.LogisticsCompanyBean;
import cn.elveno.app.bean.LogisticsInfoBean;
import cn.elveno.app.bean.LotteryStateBean;
import cn.elveno.app.bean.MineOrderStatusBean;
import cn.elveno.app.bean.MyCollectGoodsBean;
import cn.elveno.app.bean.OrderBean;
import cn.elveno.app.bean.OrderDetailBean;
import cn.elveno.app.bean.OrderLogisticsBean;
import cn.elveno.app.bean.RecommendedBean;
import cn.elveno.app.bean.RefundDetailBean;
import cn.elveno.app.bean.ShopDetailInfoBean;
import cn.elveno.app.bean.UpdateLotteryParamBean;
import cn.elveno.app.bean.UploadCommentParamBean;
import cn.elveno.app.bean.UploadResultBean;
import cn.elveno.app.config.ActionResult;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 商城仓库，该层负责处理数据
 */
public final class MallRepository {

    /**
     * Shared repository; setInstance can replace it.
     */
    public static MallRepository instance = new MallRepository();

    public MallRepository() {
    }

    /**
     * 加载我的订单各状态条目
     *
     * @param consumer 请求回调
     */
    public final void loadMineOrderStatus(ActionCallback<ActionResult<MineOrderStatusBean>> consumer) {
        // Mask 1 sets the only parameter to its default, so the null passed here is ignored;
        // loadCoupons uses the same call shape.
        ShopApi.DefaultImpls.getMyOrderStatus$default(companion.getService(), null, 1, null).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    /**
     * Same object as serviceLazy, read by Companion.getService.
     */
    public static final Lazy getServiceLazy() {
        return serviceLazy;
    }

    public static final MallRepository getInstance() {
        return instance;
    }

    /**
     * Null is accepted; the next getOrCreateInstance call then installs a new repository.
     */
    public static final void setInstance(MallRepository repository) {
        instance = repository;
    }

    /**
     * 获取抽奖状态
     */
    public final void loadLotteryState(ActionCallback<ActionResult<LotteryStateBean>> consumer) {
        // The activity key is a fixed string, so every caller queries the same lottery.
        companion.getService().getLotteryState("2021_NewYear_Answer").compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 更新抽奖状态
     */
    public final void updateLottery(int status, ActionCallback<ActionResult<Object>> consumer) {
        // The status is wrapped in an UpdateLotteryParamBean before the call.
        companion.getService().updateLotteryState(new UpdateLotteryParamBean(status)).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 获取物流公司
     *
     * @param consumer 请求回调
     */
    public final void loadLogisticsCompanies(int supplirPlat, final ActionCallback<ActionResult<ListPageBean<LogisticsCompanyBean>>> consumer) {
        // Mask 2 (binary 10) defaults the second parameter, so only supplirPlat is sent and the 0
        // is a placeholder.
        ShopApi.DefaultImpls.getCompanyList$default(companion.getService(), supplirPlat, 0, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 分页加载不同状态下的订单数据
     *
     * @param page     页面索引
     * @param status   索引
     * @param consumer 请求回调
     */
    public final void loadOrders(int page, int status, final ActionCallback<ActionResult<ListPageBean<OrderBean>>> consumer) {
        // Mask 12 (binary 1100) defaults the third and fourth parameters; page and status are
        // passed as given.
        ShopApi.DefaultImpls.getMyOrderList$default(companion.getService(), page, status, 0, null, 12, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void loadCollectGoods(int page, final ActionCallback<ActionResult<ListPageBean<MyCollectGoodsBean>>> consumer) {
        // Mask 6 (binary 110) defaults the second and third parameters, leaving only page;
        // loadRecommended below uses the same pattern.
        ShopApi.DefaultImpls.getMyCollectList$default(companion.getService(), page, 0, null, 6, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void loadRecommended(int page, final ActionCallback<ActionResult<ListPageBean<RecommendedBean>>> consumer) {
        ShopApi.DefaultImpls.getRecommendGoods$default(companion.getService(), page, 0, null, 6, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 加载优惠券
     *
     * @param consumer 请求回调
     */
    public final void loadCoupons(final ActionCallback<ActionResult<List<CouponBean>>> consumer) {
        ShopApi.DefaultImpls.getCouponeList$default(companion.getService(), null, 1, null).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    /**
     * 加载物流详情
     *
     * @param orderId        订单id
     * @param orderDirection 为0时查询物流，否则查询退货物流
     * @param consumer       请求回调
     */
    public final void loadLogisticsInfo(String orderId, int orderDirection, final ActionCallback<ActionResult<LogisticsInfoBean>> consumer) {
        // Any nonzero value, negatives included, selects the return-shipment query.
        if (orderDirection == 0) {
            companion.getService().getExpress(orderId).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
        } else {
            companion.getService().getReturnExpress(orderId).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
        }

    }

    /**
     * The result is delivered as a plain string from getPromulgateStatus.
     */
    public final void loadText(final ActionCallback<ActionResult<String>> consumer) {
        companion.getService().getPromulgateStatus().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 加载订单详情
     *
     * @param orderSn  订单编号
     * @param consumer 请求回调
     */
    public final void loadOrderDetail(String orderSn, final ActionCallback<ActionResult<OrderDetailBean>> consumer) {
        // Mask 2 defaults the second parameter; loadRefundDetail and loadCommentGoods below have
        // the same shape with orderId or orderSn.
        ShopApi.DefaultImpls.getOrderDetail$default(companion.getService(), orderSn, null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    /**
     * 加载退款详情
     *
     * @param orderId  订单id
     * @param consumer 请求回调
     */
    public final void loadRefundDetail(String orderId, final ActionCallback<ActionResult<RefundDetailBean>> consumer) {
        ShopApi.DefaultImpls.getRefundDetail$default(companion.getService(), orderId, null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    /**
     * 加载评价商品
     *
     * @param orderSn  订单编号
     * @param consumer 请求回调
     */
    public final void loadCommentGoods(String orderSn, final ActionCallback<ActionResult<CommentGoodsBean>> consumer) {
        ShopApi.DefaultImpls.getCommentGoods$default(companion.getService(), orderSn, null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    /**
     * 加载订单物流信息
     *
     * @param orderSn  订单编号
     * @param orderId  订单id
     * @param consumer 请求回调
     */
    public final void loadOrderLogistics(String orderSn, String orderId, final ActionCallback<ActionResult<OrderLogisticsBean>> consumer) {
        // Mask 4 (binary 100) defaults the third parameter, so orderSn and orderId are sent in
        // that order.
        ShopApi.DefaultImpls.getOrderLogistics$default(companion.getService(), orderSn, orderId, null, 4, null).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    public final void loadOrderItems(String orderId, String orderSn, final ActionCallback<ActionResult<List<Object>>> consumer) {
        // Sends the deleteOrder call with orderId then orderSn; mask 4 defaults the third
        // parameter and the reply list goes to consumer.
        ShopApi.DefaultImpls.deleteOrder$default(companion.getService(), orderId, orderSn, null, 4, null).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    public final void loadOrderItemsByType(String orderId, String type, final ActionCallback<ActionResult<List<Object>>> consumer) {
        // Goes to cancelOrder with type before orderId, the reverse of this method's
        // parameter order.
        ShopApi.DefaultImpls.cancelOrder$default(companion.getService(), type, orderId, null, 4, null).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    public final void loadOrderList(String orderId, final ActionCallback<ActionResult<List<Object>>> consumer) {
        // Sends cancelChange for orderId; there are no defaulted parameters, so the service method
        // is called directly.
        companion.getService().cancelChange(orderId).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    public final void loadOrderItemsByStatus(int stockSn, final ActionCallback<ActionResult<List<Object>>> consumer) {
        // The int stockSn is converted to its decimal string for cancelCollect, e.g. 42 becomes
        // "42"; mask 2 defaults the second parameter.
        ShopApi.DefaultImpls.cancelCollect$default(companion.getService(), String.valueOf(stockSn), null, 2, null).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    public final void submitComment(UploadCommentParamBean data, ActionCallback<ActionResult<Object>> consumer) {
        // Each submit method passes the caller's bean through unchanged as the single argument.
        companion.getService().submitComment(data).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void submitAdvice(AdviceParamBean data, ActionCallback<ActionResult<List<Object>>> consumer) {
        companion.getService().submitAdvice(data).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void submitLogistics(FillLogisticsParamBean data, ActionCallback<ActionResult<List<Object>>> consumer) {
        companion.getService().submitLogistics(data).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    public final void loadAdviceTypes(ActionCallback<ActionResult<List<AdviceTypeBean>>> consumer) {
        companion.getService().getAdviceTypeList().compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 加载商家信息
     *
     * @param supplierId 商家id
     * @param order      排序
     * @param orderType  排序类型
     * @param consumer   请求回调
     */
    public final void loadShopDetail(String supplierId, int cId, String order, String orderType, ActionCallback<ActionResult<ShopDetailInfoBean>> consumer) {
        // Mask 4 (binary 100) defaults only the third parameter, so the 0 there is a placeholder
        // while supplierId, cId, order and orderType are sent.
        ShopApi.DefaultImpls.getShopGoods$default(companion.getService(), supplierId, cId, 0, order, orderType, 4, null).compose(RxSchedulerHelper.Companion.applySchedulers()).subscribe(consumer);
    }

    /**
     * 上传图片
     *
     * @param pathList 图片集合数据
     * @param consumer 请求回调
     */
    public final void uploadImages(List<? extends LocalMedia> pathList, ActionCallback<ActionResult<List<UploadResultBean>>> consumer) {
        // Kotlin lazy list: MultipartListFactory creates it on the first getValue, and the same
        // list is returned afterwards.
        final Lazy imagePartList = LazyKt.lazy(MultipartListFactory.instance);

        for (LocalMedia localMedia : pathList) {
            File file = FileResolver.INSTANCE.getFile(localMedia);
            // Each file becomes one form part named upfiles[] carrying its file name and the
            // multipart/form-data media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("upfiles[]", file.getName(), requestBody);
            ((ArrayList) imagePartList.getValue()).add(fileBody);
        }

        // A separate text part with the value uploadimage travels with the files. With an empty
        // pathList the loop never touches the lazy list, but getValue below still creates it, so
        // the request carries this part and no files.
        RequestBody actionPart = RequestBody.create(MediaType.parse("multipart/form-data"), "uploadimage");
        companion.getService().uploadFiles(actionPart, (List) imagePartList.getValue()).compose(RxSchedulerHelper.Companion.applySchedulers())
                .subscribe(consumer);
    }

    /**
     * Initialized once, on the first getValue, by ServiceFactory.instance (a ShopServiceFactory).
     * LazyKt.lazy with no mode argument uses synchronized initialization, so concurrent first
     * calls still build one proxy.
     */
    public static final Lazy serviceLazy = LazyKt.lazy(ServiceFactory.instance);

    /**
     * Both static fields hold the same Companion object, so MallRepository.companion and
     * MallRepository.Companion are interchangeable.
     */
    public static final Companion companion = new Companion();
    public static final Companion Companion = companion;

    public static final class Companion {

        public Companion() {
        }

        public final void setInstance(MallRepository repository) {
            MallRepository.setInstance(repository);
        }

        public final MallRepository getInstance() {
            return MallRepository.getInstance();
        }

        /**
         * Refills only when the instance is null, which happens only after it was set to null;
         * otherwise the existing shared repository is returned.
         */
        public final MallRepository getOrCreateInstance() {
            if (this.getInstance() == null) {
                this.setInstance(new MallRepository());
            }

            return this.getInstance();
        }

        public final MallRepository getRepository() {
            return getOrCreateInstance();
        }

        /**
         * Each call reads serviceLazy, so the first call creates the ShopApi proxy and later calls
         * return that same proxy.
         */
        public final ShopApi getService() {
            Lazy lazy = MallRepository.getServiceLazy();
            return (ShopApi) lazy.getValue();
        }
    }
}
