/*
 * Declares the app's HTTP endpoints with Retrofit annotations. Each abstract method names a path
 * relative to the base URL, binds its arguments to query values, form fields or a request body
 * object, and returns an ApiCall wrapping an ActionResult of a typed bean. The app/v6 and app/v7
 * routes carry the user as an explicit user_id argument, while the api/v1.0 routes take no user id
 * argument. DefaultImpls adds static helpers that read a bit mask and substitute defaults before
 * delegating to the same service instance; the most common defaults are the current id from
 * UserManager, page 1 and size 10.
 */
package unnamed;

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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Nothing here is implemented by hand; a Retrofit instance generates the implementation at
 * runtime, and it rejects any method whose ApiCall return type none of its registered call
 * adapters can produce.
 */
public interface ApiService {
   /**
    * Takes no arguments, so every call issues the same GET; the element type is the one
    * CeramicsAdapter binds to its rows.
    */
   @GET("app/v6/api_porcelain")
   ApiCall<ActionResult<List<MainCeramicsBean>>> getMainCeramics();

   /**
    * pid is a primitive int, so it is always sent; Retrofit drops only null query values, which
    * means there is no way to omit it.
    */
   @GET("app/v6/api_user_address_info")
   ApiCall<ActionResult<List<ProvinceBean>>> getProvinces(@Query("pid") int pid);

   @FormUrlEncoded
   @POST("app/v6/api_order")
   ApiCall<ActionResult<OrderResultBean>> createOrder(@Field("user_address_id") int userAddressId, @Field("m_total") double mTotal,
         @Field("m_coupon") int mCoupon, @Field("coupon_price") double couponPrice, @Field("m_pay") double mPay,
         @Field("goods_id") String goodsId, @Field("spec_item") String specItem, @Field("price") String price,
         @Field("amount") String amount, @Field("m_info") String mInfo, @Field("m_class") String mClass,
         @Field("topic_info") String topicInfo, @Field("pay_type") int payType, @Field("user_id") String userId);

   /**
    * cid has no default in DefaultImpls, while page falls back to 1 and size to 10; with mask 3, a
    * caller gets page=1 and size=10 plus its own cid.
    */
   @GET("app/v6/api_topic")
   ApiCall<ActionResult<ListPageBean<MainTopicBean>>> getMainTopic(@Query("page") int page, @Query("size") int size, @Query("cid") int cid);

   /**
    * Every argument is a required int, so all four query values are always present, and no user id
    * is sent.
    */
   @GET("api/v1.0/goods/new_user")
   ApiCall<ActionResult<NewExclusiveDetailBean>> getNewExclusiveDetail(@Query("cat_id") int catId, @Query("goods_id") int goodsId,
         @Query("page") int page, @Query("size") int size);

   /**
    * Shares its parameter list and order with geHighCommnetList; the two differ only in path, so
    * callers can switch between them without reshaping arguments.
    */
   @GET("app/v6/api_goods_comment_list")
   ApiCall<ActionResult<ListPageBean<CommentBean>>> geCommnetList(@Query("page") int page, @Query("goods_id") int goodsId,
         @Query("size") int size, @Query("user_id") String userId);

   @GET("app/v6/api_goods_comment_high_list")
   ApiCall<ActionResult<ListPageBean<CommentBean>>> geHighCommnetList(@Query("page") int page, @Query("goods_id") int goodsId,
         @Query("size") int size, @Query("user_id") String userId);

   /**
    * size is the only argument DefaultImpls can default, to 10 via bit 2. keyword, order and
    * orderType are added only when non-null, and requestTime is a primitive long, so it is always
    * sent.
    */
   @GET("api/v1.0/search/goods")
   ApiCall<ActionResult<ListPageBean<SearchGoodsBean>>> getSearchGoodsList(@Query("page") int page, @Query("size") int size,
         @Query("keyword") String keyword, @Query("order") String order, @Query("request_time") long requestTime,
         @Query("order_type") String orderType);

   /**
    * Although it takes paging arguments, it returns a single SpecialPerformanceBean rather than a
    * ListPageBean. Here id is a String query value and is dropped when null.
    */
   @GET("app/v6/api_topic_detail")
   ApiCall<ActionResult<SpecialPerformanceBean>> getSpecialPerformanceList(@Query("page") int page, @Query("size") int size, @Query("id") String id,
         @Query("order") String order, @Query("order_type") String orderType);

   /**
    * A GET whose effect is chosen by the path alone; cancelPriseComment takes the same two query
    * values on a different path, so the two differ only in the route they hit.
    */
   @GET("app/v6/api_goods_comment_give_star")
   ApiCall<ActionResult<List<Object>>> priseComment(@Query("comment_id") int commentId, @Query("user_id") String userId);

   /**
    * Overloads the short alterUserAddress below and posts to the same path. This one sends every
    * address field, the other only id, is_default and user_id; the compiler picks between them
    * purely by argument count and types.
    */
   @FormUrlEncoded
   @POST("app/v6/api_user_address_edit")
   ApiCall<ActionResult<List<Object>>> alterUserAddress(@Field("id") int id, @Field("name") String name, @Field("province") String province,
         @Field("city") String city, @Field("county") String county, @Field("address") String address, @Field("tel") String tel,
         @Field("is_default") int isDefault, @Field("user_id") String userId);

   @POST("api/v1.0/gift")
   ApiCall<ActionResult<List<ActiveGiftBean>>> getActiveGifts(@Body ActiveGiftParamBean params);

   /**
    * aliPay and wxPay accept the same OrderPayParamBean type, so one parameter object can be sent
    * to either route; they differ only in path and in the result bean parsed.
    */
   @POST("api/v1.0/order/pay/ali")
   ApiCall<ActionResult<AliPayResultBean>> aliPay(@Body OrderPayParamBean params);

   /**
    * userId defaults, via bit 1, to UserManager's current id, which is read when the helper runs.
    */
   @GET("app/v6/api_get_redpackage_status")
   ApiCall<ActionResult<NewOrderStatusCouponBean>> getRedPackageStatus(@Query("user_id") String userId);

   /**
    * Paired with cancelCollectGoods: same fields in the same order, different path.
    */
   @FormUrlEncoded
   @POST("app/v6/api_collect_save")
   ApiCall<ActionResult<List<Object>>> collectGoods(@Field("user_id") String userId, @Field("goods_id") int goodsId);

   /**
    * userId is parameter 0, so bit 1 in DefaultImpls replaces it, while topicId and goodsId must
    * always be supplied.
    */
   @GET("app/v7/api_goods_coupon")
   ApiCall<ActionResult<GoodsDetailActiveBean>> getGoodsCoupon(@Query("user_id") String userId, @Query("topic_id") int topicId,
         @Query("goods_id") int goodsId);

   /**
    * The version goes out under the short query key v, not version.
    */
   @GET("app/v6/api_update")
   ApiCall<ActionResult<AppUpdateBean>> getAppUpdateInfo(@Query("name") String name, @Query("v") String version, @Query("os") int os);

   /**
    * Only userId, the third parameter, has a default (bit 4); the device identifiers are sent as
    * given and are omitted if null.
    */
   @FormUrlEncoded
   @POST("app/v6/api_logic_open_day")
   ApiCall<ActionResult<List<Object>>> submitDeviceInfo(@Field("imei1") String imei1, @Field("imei2") String imei2, @Field("user_id") String userId,
         @Field("oaid") String oaid);

   /**
    * goodsIds, specKeys, amounts and topicIds are each a single string. getOrderCoupon takes the
    * same four in the same order plus code, so one set of values can feed both requests.
    */
   @GET("app/v6/api_order_goods")
   ApiCall<ActionResult<OrderConfirmDetailBean>> getOrderGoods(@Query("goods_ids") String goodsIds, @Query("spec_keys") String specKeys,
         @Query("amounts") String amounts, @Query("topic_ids") String topicIds, @Query("user_id") String userId);

   @GET("app/v6/api_order_coupon")
   ApiCall<ActionResult<EnableCouponeBean>> getOrderCoupon(@Query("goods_ids") String goodsIds, @Query("spec_keys") String specKeys,
         @Query("amounts") String amounts, @Query("topic_ids") String topicIds, @Query("code") String code,
         @Query("user_id") String userId);

   /**
    * Unlike the edit call, isDefault has a default here: bit 0x40 sends 0, and bit 0x80 fills
    * userId.
    */
   @FormUrlEncoded
   @POST("app/v6/api_user_address_add")
   ApiCall<ActionResult<List<Object>>> addUserAddress(@Field("name") String name, @Field("province") String province, @Field("city") String city,
         @Field("county") String county, @Field("address") String address, @Field("tel") String tel,
         @Field("is_default") int isDefault, @Field("user_id") String userId);

   /**
    * A POST with no parameters, so Retrofit sends an empty body; logout has the same shape and
    * differs only by path.
    */
   @POST("api/v1.0/user/purge")
   ApiCall<ActionResult<Object>> purgeUser();

   /**
    * Only size can be defaulted, to 10 via bit 4; day and page always pass through unchanged.
    */
   @GET("app/v7/api_limit_goods")
   ApiCall<ActionResult<LimitSecondKillBean>> getLimitSecondKill(@Query("day") int day, @Query("page") int page, @Query("size") int size);

   /**
    * A partial update through the same path as the full overload; address fields it does not list
    * are not sent at all.
    */
   @FormUrlEncoded
   @POST("app/v6/api_user_address_edit")
   ApiCall<ActionResult<List<Object>>> alterUserAddress(@Field("id") int id, @Field("is_default") int isDefault, @Field("user_id") String userId);

   @GET("app/v6/api_goods_comment_canal_star")
   ApiCall<ActionResult<List<Object>>> cancelPriseComment(@Query("comment_id") int commentId, @Query("user_id") String userId);

   @POST("api/v1.0/order/pay/wx")
   ApiCall<ActionResult<WxPayBean>> wxPay(@Body OrderPayParamBean params);

   @GET("app/v6/api_new_people_coupon_get")
   ApiCall<ActionResult<List<NewCouponBean>>> getNewCouponList(@Query("user_id") String userId);

   @GET("app/v6/api_goods_comment_collect")
   ApiCall<ActionResult<GoodsDetailCommentBean>> getGoodsCommentCollect(@Query("user_id") String userId, @Query("goods_id") int goodsId);

   @GET("app/v7/api_limit_goods_index")
   ApiCall<ActionResult<NewExclusiveBean>> getNewExclusive();

   /**
    * specActiveId is a String query value that is dropped when null; size falls back to 10 via bit
    * 2, and page has no default.
    */
   @GET("app/v6/api_spec_active")
   ApiCall<ActionResult<MainActiveListBean>> getMainActiveList(@Query("page") int page, @Query("size") int size,
         @Query("spec_active_id") String specActiveId);

   /**
    * The leading slash makes Retrofit resolve this path from the host root, discarding any path
    * part of the base URL, unlike the relative paths elsewhere.
    */
   @GET("/app/v6/api_goods_comment_nums")
   ApiCall<ActionResult<CommentNumBean>> getCommentNum(@Query("goods_id") int goodsId, @Query("user_id") String userId);

   /**
    * Takes only order_sn; no user id is sent with it.
    */
   @GET("app/v6/app_payment/index")
   ApiCall<ActionResult<List<PayTypeBean>>> getPayTypes(@Query("order_sn") String orderSn);

   @FormUrlEncoded
   @POST("app/v6/api_collect_cancel")
   ApiCall<ActionResult<List<Object>>> cancelCollectGoods(@Field("user_id") String userId, @Field("goods_id") int goodsId);

   @GET("api/v1.0/activity/new_customer")
   ApiCall<ActionResult<NewCustomerBean>> getNewCustomer();

   /**
    * A DELETE that carries its values in the query rather than a body; userId defaults to
    * UserManager's id via bit 2.
    */
   @DELETE("app/v6/api_user_address_del")
   ApiCall<ActionResult<List<Object>>> deleteUserAddress(@Query("id") int id, @Query("user_id") String userId);

   @GET("api/v1.0/search/suggest")
   ApiCall<ActionResult<List<SearchContactBean>>> getSearchSuggest(@Query("keyword") String keyword);

   /**
    * mClass travels as a query string, matching the m_class form field that createOrder sends.
    */
   @GET("app/v7/api_goods_detail")
   ApiCall<ActionResult<GoodsDetailBean>> getGoodsDetail(@Query("m_class") String mClass, @Query("id") int id);

   /**
    * A PUT with no body parameter, so Retrofit sends an empty body; the new token comes back in
    * TokenBean.
    */
   @PUT("api/v1.0/user/token")
   ApiCall<ActionResult<TokenBean>> refreshToken();

   /**
    * index is sent as given; only userId has a default, via bit 2.
    */
   @GET("app/v6/api_user_address_list")
   ApiCall<ActionResult<List<UserAddressBean>>> geUserAddress(@Query("index") int index, @Query("user_id") String userId);

   /**
    * getActiveInfo and getActiveState send the same activity_name query value but parse different
    * beans.
    */
   @GET("api/v1.0/activity/app/info")
   ApiCall<ActionResult<Active11DataBean>> getActiveInfo(@Query("activity_name") String activityName);

   @GET("api/v1.0/open_screen")
   ApiCall<ActionResult<OpenScreenBean>> getOpenScreen();

   @GET("api/v1.0/activity/app/state")
   ApiCall<ActionResult<HomeStateBean>> getActiveState(@Query("activity_name") String activityName);

   @GET("api/v1.0/plaque")
   ApiCall<ActionResult<PlaqueAdBean>> getPlaqueAd();

   @GET("app/v6/api_banner")
   ApiCall<ActionResult<List<BannerBean>>> getBanners();

   /**
    * The payload is a bare string, so ActionResult carries it directly, with no bean around it.
    */
   @GET("api/v1.0/search/default")
   ApiCall<ActionResult<String>> getDefaultSearchWord();

   @GET("api/v1.0/search/hotword")
   ApiCall<ActionResult<List<SearchHotWordBean>>> getHotSearchWords();

   @POST("api/v1.0/user/logout")
   ApiCall<ActionResult<Object>> logout();

   /**
    * Sends a single code form field; this is the only route here whose result is a UserBean.
    */
   @FormUrlEncoded
   @POST("api/v1.0/user/wx_login")
   ApiCall<ActionResult<UserBean>> wxLogin(@Field("code") String code);

   @GET("app/v6/api_active")
   ApiCall<ActionResult<MainTodayHaveGoodsBean>> getTodayHaveGoods();

   @GET("app/v6/api_index_category_info")
   ApiCall<ActionResult<List<MainSpecailOfferBean>>> getIndexCategory();

   @GET("app/v6/api_brand_category")
   ApiCall<ActionResult<List<BrandCateBean>>> getBrandCategories();

   /**
    * No size argument is sent, unlike most paged routes in this interface.
    */
   @GET("app/v6/api_brand_category_child")
   ApiCall<ActionResult<ListPageBean<BrandCateChildBean>>> getBrandCateChildList(@Query("page") int page, @Query("cid") int categoryId);

   /**
    * Here cid is a String, while the brand category route above sends it as an int.
    */
   @GET("app/v6/api_brand_goods")
   ApiCall<ActionResult<ListPageBean<BrandChildBean>>> getBrandGoods(@Query("cid") String cateId, @Query("brand_id") String brandId, @Query("page") int page,
                                                                     @Query("order") String order, @Query("order_type") String orderType);

   @GET("api/v1.0/goods/new_user/cat")
   ApiCall<ActionResult<List<NewYorkerCateBean>>> getNewYorkerCategories();

   /**
    * 带默认参数的调用：mask 中置位的参数使用默认值
    */
   final class DefaultImpls {
      /**
       * Each helper fills in defaults. Bit (1 << i) of mask set means parameter i takes its
       * default, counting from 0 after service. A non-null handler always throws. Here bit 2 gives
       * the version name from AppInfo and bit 4 gives os 0. name has no default, so bit 1
       * changes nothing.
       */
      public static ApiCall getAppUpdateInfo$default(ApiService service, String name, String version, int os, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppUpdateInfo");
         }
         return service.getAppUpdateInfo(name, (mask & 2) != 0 ? AppInfo.Companion.getVersionName() : version, (mask & 4) != 0 ? 0 : os);
      }

      /**
       * A single-parameter helper: mask 1 replaces userId with UserManager's id, read at call
       * time, so it follows whichever user is current at that moment.
       */
      public static ApiCall getRedPackageStatus$default(ApiService service, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRedPackageStatus");
         }
         return service.getRedPackageStatus((mask & 1) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      /**
       * size is the second parameter, hence bit 2; page and specActiveId always pass through
       * unchanged.
       */
      public static ApiCall getMainActiveList$default(ApiService service, int page, int size, String specActiveId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMainActiveList");
         }
         return service.getMainActiveList(page, (mask & 2) != 0 ? 10 : size, specActiveId);
      }

      public static ApiCall getCommentNum$default(ApiService service, int goodsId, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCommentNum");
         }
         return service.getCommentNum(goodsId, (mask & 2) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall priseComment$default(ApiService service, int commentId, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: priseComment");
         }
         return service.priseComment(commentId, (mask & 2) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall collectGoods$default(ApiService service, String userId, int goodsId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: collectGoods");
         }
         return service.collectGoods((mask & 1) != 0 ? UserManager.Companion.getUserId() : userId, goodsId);
      }

      public static ApiCall geUserAddress$default(ApiService service, int index, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: geUserAddress");
         }
         return service.geUserAddress(index, (mask & 2) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall getLimitSecondKill$default(ApiService service, int day, int page, int size, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLimitSecondKill");
         }
         return service.getLimitSecondKill(day, page, (mask & 4) != 0 ? 10 : size);
      }

      public static ApiCall deleteUserAddress$default(ApiService service, int id, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteUserAddress");
         }
         return service.deleteUserAddress(id, (mask & 2) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall getGoodsCommentCollect$default(ApiService service, String userId, int goodsId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGoodsCommentCollect");
         }
         return service.getGoodsCommentCollect((mask & 1) != 0 ? UserManager.Companion.getUserId() : userId, goodsId);
      }

      public static ApiCall getNewCouponList$default(ApiService service, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewCouponList");
         }
         return service.getNewCouponList((mask & 1) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall getMainTopic$default(ApiService service, int page, int size, int cid, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMainTopic");
         }
         // Two defaults can stack: mask 1 gives page 1, mask 2 gives size 10, and mask 3 gives
         // both. cid, bit 4, is never replaced.
         return service.getMainTopic((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? 10 : size, cid);
      }

      public static ApiCall getSearchGoodsList$default(ApiService service, int page, int size, String keyword, String order, long requestTime,
            String orderType, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchGoodsList");
         }
         return service.getSearchGoodsList(page, (mask & 2) != 0 ? 10 : size, keyword, order, requestTime, orderType);
      }

      public static ApiCall geHighCommnetList$default(ApiService service, int page, int goodsId, int size, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: geHighCommnetList");
         }
         // As in geCommnetList: goodsId (bit 2) has no default; page is bit 1, size bit 4 and userId
         // bit 8.
         return service.geHighCommnetList((mask & 1) != 0 ? 1 : page, goodsId, (mask & 4) != 0 ? 10 : size, (mask & 8) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall submitDeviceInfo$default(ApiService service, String imei1, String imei2, String userId, String oaid, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitDeviceInfo");
         }
         return service.submitDeviceInfo(imei1, imei2, (mask & 4) != 0 ? UserManager.Companion.getUserId() : userId, oaid);
      }

      public static ApiCall cancelCollectGoods$default(ApiService service, String userId, int goodsId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelCollectGoods");
         }
         return service.cancelCollectGoods((mask & 1) != 0 ? UserManager.Companion.getUserId() : userId, goodsId);
      }

      public static ApiCall alterUserAddress$default(ApiService service, int id, String name, String province, String city, String county, String address,
            String tel, int isDefault, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: alterUserAddress");
         }
         // userId is the ninth parameter, so its bit is 0x100; bits for the eight address fields
         // before it have no effect here.
         return service.alterUserAddress(id, name, province, city, county, address, tel, isDefault, (mask & 0x100) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall addUserAddress$default(ApiService service, String name, String province, String city, String county, String address, String tel,
            int isDefault, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addUserAddress");
         }
         // isDefault is parameter 6 (0x40) and defaults to 0; userId is parameter 7 (0x80).
         return service.addUserAddress(name, province, city, county, address, tel, (mask & 0x40) != 0 ? 0 : isDefault, (mask & 0x80) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall alterUserAddress$default(ApiService service, int id, int isDefault, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: alterUserAddress");
         }
         // The short overload has its own helper; userId is third here, so its bit is 4 instead of
         // 0x100.
         return service.alterUserAddress(id, isDefault, (mask & 4) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall cancelPriseComment$default(ApiService service, int commentId, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelPriseComment");
         }
         return service.cancelPriseComment(commentId, (mask & 2) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall getSpecialPerformanceList$default(ApiService service, int page, int size, String id, String order, String orderType, int mask,
            Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSpecialPerformanceList");
         }
         return service.getSpecialPerformanceList(page, (mask & 2) != 0 ? 10 : size, id, order, orderType);
      }

      public static ApiCall getGoodsCoupon$default(ApiService service, String userId, int topicId, int goodsId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGoodsCoupon");
         }
         return service.getGoodsCoupon((mask & 1) != 0 ? UserManager.Companion.getUserId() : userId, topicId, goodsId);
      }

      public static ApiCall getOrderCoupon$default(ApiService service, String goodsIds, String specKeys, String amounts, String topicIds, String code,
            String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOrderCoupon");
         }
         // userId is parameter 5, bit 0x20; nothing else in the coupon query has a default.
         return service.getOrderCoupon(goodsIds, specKeys, amounts, topicIds, code, (mask & 0x20) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall getOrderGoods$default(ApiService service, String goodsIds, String specKeys, String amounts, String topicIds, String userId,
            int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOrderGoods");
         }
         // userId is parameter 4 here, bit 0x10, one position earlier than in getOrderCoupon
         // because code is absent.
         return service.getOrderGoods(goodsIds, specKeys, amounts, topicIds, (mask & 0x10) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall geCommnetList$default(ApiService service, int page, int goodsId, int size, String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: geCommnetList");
         }
         // Example: mask 9 sets bits 1 and 8, so page becomes 1, size stays as passed and userId
         // comes from UserManager; goodsId, bit 2, is never replaced.
         return service.geCommnetList((mask & 1) != 0 ? 1 : page, goodsId, (mask & 4) != 0 ? 10 : size, (mask & 8) != 0 ? UserManager.Companion.getUserId() : userId);
      }

      public static ApiCall createOrder$default(ApiService service, int userAddressId, double mTotal, int mCoupon, double couponPrice, double mPay,
            String goodsId, String specItem, String price, String amount, String mInfo, String mClass, String topicInfo, int payType,
            String userId, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createOrder");
         }
         // userId sits at parameter 13, so its bit is 1 << 13 = 0x2000; the thirteen order fields
         // before it always pass through.
         return service.createOrder(userAddressId, mTotal, mCoupon, couponPrice, mPay, goodsId, specItem, price, amount, mInfo, mClass, topicInfo,
               payType, (mask & 0x2000) != 0 ? UserManager.Companion.getUserId() : userId);
      }
   }
}
