/*
 * Retrofit endpoints for the shopping cart: paging the cart list, deleting an entry, adding goods,
 * pricing a selection, and changing an entry's amount. DefaultImpls gives static helpers that take
 * the service plus a bit mask, and for each set bit swap in a default: page size 10 or the user id
 * from UserManager. getCartPrice has no such helper, so callers pass every argument themselves.
 */
package unnamed;

import cn.elveno.app.bean.GoodsTotalPriceBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.ShopCarGroupBeaan;
import cn.elveno.app.config.ActionResult;

import java.util.List;

import io.reactivex.Flowable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <pre>
 *     desc   : 购物车接口
 * </pre>
 */

public interface CartApi {

  /**
   * Cart endpoints. Each method returns an unsubscribed Flowable, so nothing is sent until the caller
   * subscribes.
   */
  @GET("app/v6/api_cart_list")
  Flowable<ActionResult<ListPageBean<ShopCarGroupBeaan>>> getShopCarList(@Query("page") int page,
                                                                    @Query("size") int size,
                                                                    @Query("user_id") String user_id);

  /**
   * Removes one cart entry; both the entry id and the user id go in the query string.
   */
  @DELETE("app/v6/api_cart")
  Flowable<ActionResult<List<Object>>> deleteCarItem(@Query("id") int id,
                                                @Query("user_id") String user_id);

  @FormUrlEncoded
  @POST("app/v6/api_cart_save")
  Flowable<ActionResult<List<Object>>> addShopCar(@Field("goods_id") int goods_id,
                                             @Field("spec_key") String spec_key,
                                             @Field("key_name") String key_name,
                                             @Field("amount") int amount,
                                             @Field("m_class") String mClass,
                                             @Field("real_class") String realClass,
                                             @Field("user_id") String user_id);

  /**
   * All four values travel as plain query strings and are passed through as given, so the caller
   * must format them before the call.
   */
  @GET("app/v6/api_cart_price")
  Flowable<ActionResult<GoodsTotalPriceBean>> getCartPrice(
    @Query("goods_ids") String goodsIds,
    @Query("spec_keys") String specKeys,
    @Query("amounts") String amounts,
    @Query("topic_ids") String topicsIds);

  /**
   * Sends the cart entry id, the amount and the user id as form fields.
   */
  @FormUrlEncoded
  @POST("app/v6/api_cart_amount")
  Flowable<ActionResult<List<Object>>> alterCarAmount(@Field("id") int id,
                                                 @Field("amount") int amount,
                                                 @Field("user_id") String user_id);

  /**
   * Each helper takes the service as its first argument and a mask after the normal arguments, and
   * replaces only the arguments whose bit is set.
   */
  final class DefaultImpls {
    public static Flowable<ActionResult<ListPageBean<ShopCarGroupBeaan>>> getShopCarList(CartApi service, int page, int size, String userId, int mask, Object handler) {
      // Bit 2 makes the size 10 and bit 4 fetches the user id from UserManager; page is never
      // replaced. For example, mask 6 with size 25 and user id "a" sends size 10 and UserManager's
      // id, while mask 0 sends 25 and "a".
      return service.getShopCarList(page, (mask & 2) != 0 ? 10 : size, (mask & 4) != 0 ? UserManager.INSTANCE.getUserId() : userId);
    }

    public static Flowable<ActionResult<List<Object>>> deleteCarItem(CartApi service, int id, String userId, int mask, Object handler) {
      // Here bit 2 selects the UserManager user id; the entry id is always passed as given.
      return service.deleteCarItem(id, (mask & 2) != 0 ? UserManager.INSTANCE.getUserId() : userId);
    }

    public static Flowable<ActionResult<List<Object>>> addShopCar(CartApi service, int goodsId, String specKey, String keyName, int amount,
                                                                  String mClass, String realClass, String userId, int mask, Object handler) {
      // Only bit 64 matters here, and it swaps userId for UserManager's id; the other six
      // arguments pass through unchanged.
      return service.addShopCar(goodsId, specKey, keyName, amount, mClass, realClass, (mask & 64) != 0 ? UserManager.INSTANCE.getUserId() : userId);
    }

    public static Flowable<ActionResult<List<Object>>> alterCarAmount(CartApi service, int id, int amount, String userId, int mask, Object handler) {
      // Bit 4 swaps in UserManager's user id; id and amount are never defaulted.
      return service.alterCarAmount(id, amount, (mask & 4) != 0 ? UserManager.INSTANCE.getUserId() : userId);
    }
  }
}
