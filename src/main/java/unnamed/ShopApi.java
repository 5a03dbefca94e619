/*
 * Declares the shop backend's HTTP endpoints for Retrofit. Each method maps to a relative path,
 * turns its arguments into query, path, form, multipart or body parts, and returns an ApiCall
 * whose payload is wrapped in ActionResult. DefaultImpls supplies helpers that fill omitted
 * arguments, chosen by bits of a mask, before calling the same interface method. Page sizes
 * default to 10 or 30, and user ids default to the one held by UserManager.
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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShopApi {
    /**
     * Takes no parameters; the response is a plain list of advice types.
     */
    @GET("app/v6/api_suggest_type")
    ApiCall<ActionResult<List<AdviceTypeBean>>> getAdviceTypeList();

    /**
     * Paged list with page and size sent as query parameters; getCompanyList$default makes size
     * default to 30.
     */
    @GET("app/v6/api_expresslist")
    ApiCall<ActionResult<ListPageBean<LogisticsCompanyBean>>> getCompanyList(@Query("page") int page, @Query("size") int size);

    /**
     * Returns orders filtered by state and paged, for the given user; all four arguments go in the
     * query string.
     */
    @GET("app/v6/api_order")
    ApiCall<ActionResult<ListPageBean<OrderBean>>> getMyOrderList(@Query("state") int state, @Query("page") int page, @Query("size") int size, @Query("user_id") String userId);

    @GET("app/v6/api_suggest_goods_list")
    ApiCall<ActionResult<ListPageBean<RecommendedBean>>> getRecommendGoods(@Query("page") int page, @Query("size") int size, @Query("user_id") String userId);

    /**
     * The converter serialises the parameter bean as the request body; the reply carries only an
     * untyped list.
     */
    @POST("app/v6/api_suggest_submit")
    ApiCall<ActionResult<List<Object>>> submitAdvice(@Body AdviceParamBean param);

    @POST("app/v6/api_change_express_submit")
    ApiCall<ActionResult<List<Object>>> submitLogistics(@Body FillLogisticsParamBean param);

    /**
     * Shares its path with getLotteryState: POST updates the state from the body, while GET reads
     * it by prize name.
     */
    @POST("api/v1.0/lottery/prize_state")
    ApiCall<ActionResult<Object>> updateLotteryState(@Body UpdateLotteryParamBean param);

    @POST("app/v6/api_order_comment_submit")
    ApiCall<ActionResult<Object>> submitComment(@Body UploadCommentParamBean param);

    @GET("api/v1.0/lottery/prize_state")
    ApiCall<ActionResult<LotteryStateBean>> getLotteryState(@Query("prize_name") String prizeName);

    /**
     * Supplier goods page; order and orderType are passed through unchanged as query strings.
     */
    @GET("app/v6/api_supplier_goods")
    ApiCall<ActionResult<ShopDetailInfoBean>> getShopGoods(@Query("supplier_id") String supplierId, @Query("page") int page, @Query("size") int size, @Query("order") String order, @Query("order_type") String orderType);

    /**
     * The path has a fixed final segment; the order is chosen by order_sn and user_id in the
     * query.
     */
    @GET("app/v6/api_order/1")
    ApiCall<ActionResult<OrderDetailBean>> getOrderDetail(@Query("order_sn") String orderSn, @Query("user_id") String userId);

    /**
     * orderId replaces the {orderId} segment of the path, while m_type and user_id go in the
     * query.
     */
    @PUT("app/v6/api_order/{orderId}")
    ApiCall<ActionResult<List<Object>>> cancelOrder(@Path("orderId") String orderId, @Query("m_type") String mType, @Query("user_id") String userId);

    /**
     * Multipart upload: action is sent as its own named part, and each element of files becomes a
     * separate part carrying its own headers.
     */
    @Multipart
    @POST("app/v6/api_common_upload_files")
    ApiCall<ActionResult<List<UploadResultBean>>> uploadFiles(@Part("action") RequestBody action, @Part List<MultipartBody.Part> files);

    @GET("app/v6/api_promulgate_status")
    ApiCall<ActionResult<String>> getPromulgateStatus();

    @GET("app/v6/api_collect")
    ApiCall<ActionResult<ListPageBean<MyCollectGoodsBean>>> getMyCollectList(@Query("page") int page, @Query("size") int size, @Query("user_id") String userId);

    @GET("app/v6/api_change_cancel")
    ApiCall<ActionResult<List<Object>>> cancelChange(@Query("order_id") String orderId);

    /**
     * Form-encoded POST: goods_id and user_id are sent as form fields in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("app/v6/api_collect_cancel")
    ApiCall<ActionResult<List<Object>>> cancelCollect(@Field("goods_id") String goodsId, @Field("user_id") String userId);

    /**
     * DELETE request that identifies the order by both id and number, passed as query parameters.
     */
    @DELETE("app/v6/api_order_del")
    ApiCall<ActionResult<List<Object>>> deleteOrder(@Query("order_id") String orderId, @Query("order_sn") String orderSn, @Query("user_id") String userId);

    @GET("app/v6/api_express")
    ApiCall<ActionResult<LogisticsInfoBean>> getExpress(@Query("order_id") String orderId);

    @GET("app/v6/api_change_datail")
    ApiCall<ActionResult<RefundDetailBean>> getRefundDetail(@Query("order_id") String orderId, @Query("user_id") String userId);

    /**
     * Logistics for an order, looked up by order number and id together.
     */
    @GET("app/v6/api_first_express")
    ApiCall<ActionResult<OrderLogisticsBean>> getOrderLogistics(@Query("order_sn") String orderSn, @Query("order_id") String orderId, @Query("user_id") String userId);

    @GET("app/v6/api_change_return_express")
    ApiCall<ActionResult<LogisticsInfoBean>> getReturnExpress(@Query("order_id") String orderId);

    @GET("app/v6/api_order_comment_get")
    ApiCall<ActionResult<CommentGoodsBean>> getCommentGoods(@Query("order_sn") String orderSn, @Query("user_id") String userId);

    @GET("app/v6/api_order_count")
    ApiCall<ActionResult<MineOrderStatusBean>> getMyOrderStatus(@Query("user_id") String userId);

    @GET("app/v6/api_coupon_list")
    ApiCall<ActionResult<List<CouponBean>>> getCouponeList(@Query("user_id") String userId);

    /**
     * Static helpers that call an interface method with some arguments replaced by defaults. When
     * bit n of mask is set, the n-th parameter (counting from 0) takes its default. The trailing
     * Object must be null, or the call throws UnsupportedOperationException. Defaults are read at
     * call time, so the user id reflects UserManager at that moment.
     */
    final class DefaultImpls {
        /**
         * For example, mask 12 sets bits 2 and 3, so size becomes 10 and userId comes from
         * UserManager. Mask 4 keeps the given userId but still forces size 10.
         */
        public static ApiCall getMyOrderList$default(ShopApi shopApi, int state, int page, int size, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyOrderList");
            }
            return shopApi.getMyOrderList(state, page, (mask & 4) != 0 ? 10 : size, (mask & 8) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Only bit 0 matters here: mask 1 replaces userId with the current user's id.
         */
        public static ApiCall getMyOrderStatus$default(ShopApi shopApi, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyOrderStatus");
            }
            return shopApi.getMyOrderStatus((mask & 1) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Bit 1 defaults userId; orderSn is always taken as given.
         */
        public static ApiCall getOrderDetail$default(ShopApi shopApi, String orderSn, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOrderDetail");
            }
            return shopApi.getOrderDetail(orderSn, (mask & 2) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Like getOrderDetail$default: bit 1 (mask 2) swaps in the current user id.
         */
        public static ApiCall getRefundDetail$default(ShopApi shopApi, String orderId, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRefundDetail");
            }
            return shopApi.getRefundDetail(orderId, (mask & 2) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Bit 1 sets size to 10 and bit 2 sets the user id. Mask 6 applies both, leaving only page
         * from the caller.
         */
        public static ApiCall getMyCollectList$default(ShopApi shopApi, int page, int size, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyCollectList");
            }
            return shopApi.getMyCollectList(page, (mask & 2) != 0 ? 10 : size, (mask & 4) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Same bit layout as getMyCollectList$default: mask 2 gives size 10, and mask 4 gives the
         * current user.
         */
        public static ApiCall getRecommendGoods$default(ShopApi shopApi, int page, int size, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendGoods");
            }
            return shopApi.getRecommendGoods(page, (mask & 2) != 0 ? 10 : size, (mask & 4) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Bit 2 (mask 4) defaults userId; the order number and id are never defaulted.
         */
        public static ApiCall getOrderLogistics$default(ShopApi shopApi, String orderSn, String orderId, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOrderLogistics");
            }
            return shopApi.getOrderLogistics(orderSn, orderId, (mask & 4) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Bit 1 (mask 2) makes size 30, the only default here larger than 10. For example, mask 2
         * with page 1 requests page 1 of 30 companies.
         */
        public static ApiCall getCompanyList$default(ShopApi shopApi, int page, int size, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCompanyList");
            }
            return shopApi.getCompanyList(page, (mask & 2) != 0 ? 30 : size);
        }

        /**
         * Bit 1 (mask 2) defaults userId for the comment goods lookup.
         */
        public static ApiCall getCommentGoods$default(ShopApi shopApi, String orderSn, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCommentGoods");
            }
            return shopApi.getCommentGoods(orderSn, (mask & 2) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Bit 0 (mask 1) defaults the only parameter, userId.
         */
        public static ApiCall getCouponeList$default(ShopApi shopApi, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCouponeList");
            }
            return shopApi.getCouponeList((mask & 1) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Bit 2 (mask 4) defaults userId; both order identifiers must be supplied.
         */
        public static ApiCall deleteOrder$default(ShopApi shopApi, String orderId, String orderSn, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteOrder");
            }
            return shopApi.deleteOrder(orderId, orderSn, (mask & 4) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Bit 2 (mask 4) defaults userId; mType is passed through as given.
         */
        public static ApiCall cancelOrder$default(ShopApi shopApi, String orderId, String mType, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelOrder");
            }
            return shopApi.cancelOrder(orderId, mType, (mask & 4) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Bit 1 (mask 2) defaults userId in the form body.
         */
        public static ApiCall cancelCollect$default(ShopApi shopApi, String goodsId, String userId, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelCollect");
            }
            return shopApi.cancelCollect(goodsId, (mask & 2) != 0 ? UserManager.INSTANCE.getUserId() : userId);
        }

        /**
         * Only size has a default here: bit 2 (mask 4) sets it to 10. No bits are checked for
         * order or orderType, so those stay as passed, possibly null.
         */
        public static ApiCall getShopGoods$default(ShopApi shopApi, String supplierId, int page, int size, String order, String orderType, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShopGoods");
            }
            return shopApi.getShopGoods(supplierId, page, (mask & 4) != 0 ? 10 : size, order, orderType);
        }
    }
}
