/*
 * Routes in-app links that use the mmm scheme to app screens. It parses the URL, records any
 * msg_id, picks a target by host, and reads that host's query parameters with fallback defaults.
 * The order, logistics, coupon, customer service, cart, collect and refund hosts first offer a
 * MessageEvent to UserManager.handleEvent. The screen is started directly only when handleEvent
 * returns false. The method returns true for null, empty or other-scheme links, and false once an
 * mmm link is processed or an exception occurs.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import cn.elveno.app.base.AppApplication;
import cn.elveno.app.ui.activity.CustomActivity;
import cn.elveno.app.ui.activity.GoodsDetailActivity;
import cn.elveno.app.ui.activity.GoodsListActivity;
import cn.elveno.app.ui.activity.LimitSecondKillActivity;
import cn.elveno.app.ui.activity.LogisticsActivity;
import cn.elveno.app.ui.activity.MainActiveListActivity;
import cn.elveno.app.ui.activity.MainActivity;
import cn.elveno.app.ui.activity.MyCollectListActivity;
import cn.elveno.app.ui.activity.MyCouponListActivity;
import cn.elveno.app.ui.activity.MyOrderCenterActivity;
import cn.elveno.app.ui.activity.NewYorkerActivity;
import cn.elveno.app.ui.activity.OrderDetailActivity;
import cn.elveno.app.ui.activity.RefundDetailActivity;
import cn.elveno.app.ui.activity.SpecialPerformanceActivity;
import cn.elveno.app.R;

public final class UrlRouter {
    /**
     * A shared instance. dispatchUrl itself is static and does not need it.
     */
    public static final UrlRouter INSTANCE = new UrlRouter();

    /**
     * 分发消息
     * 返回 true：链接为空或不是应用内协议
     */
    public static boolean dispatchUrl(Activity activity, String url) {
        // Null and empty links return true before any parsing.
        if (url == null || url.length() == 0) {
            return true;
        }
        try {
            Uri uri = Uri.parse(url);
            Logger2.INSTANCE.debug("UrlUtils", "---" + url);
            // The scheme comparison is exact and case-sensitive, so any other scheme falls through
            // to the final return true.
            if ("mmm".equals(uri.getScheme())) {
                String msgId = uri.getQueryParameter("msg_id");
                // msg_id is stored through setProcessName only when it is present and non-empty.
                if (msgId != null && msgId.length() > 0) {
                    AppApplication.Companion.setProcessName(msgId);
                }
                if ("limit_goods_list".equals(uri.getHost())) {
                    //特卖
                    int day = Integer.parseInt(uri.getQueryParameter("day") != null ? uri.getQueryParameter("day") : "0");
                    // Mask 2 lets the null second argument take its default.
                    LimitSecondKillActivity.Companion.start$default(LimitSecondKillActivity.Companion, activity, null, day, 2, null);
                } else if ("new_goods_list".equals(uri.getHost())) {
                    //新人免单
                    if (UserManager.instance.isLogin()) {
                        // Logged-in users reach this page only when their user info has isNew set.
                        // Logged-out users are always sent there.
                        if (UserManager.instance.getUserInfo().isNew)
                            NewYorkerActivity.Companion.start(activity, null);
                    } else
                        NewYorkerActivity.Companion.start(activity, null);
                } else if ("goods_detail".equals(uri.getHost())) {
                    //商品详情
                    int goodsId = Integer.parseInt(uri.getQueryParameter("goods_id") != null ? uri.getQueryParameter("goods_id") : "0");
                    String modelName = uri.getQueryParameter("m_class");
                    if (modelName == null) modelName = "";
                    // The last start argument is always 0 for links.
                    GoodsDetailActivity.launcher.start(activity, modelName, goodsId, 0);
                } else if ("spec_active_detail".equals(uri.getHost())) {
                    //首页活动详情
                    int acId = Integer.parseInt(uri.getQueryParameter("spec_active_id") != null ? uri.getQueryParameter("spec_active_id") : "0");
                    int actIndex = Integer.parseInt(uri.getQueryParameter("index") != null ? uri.getQueryParameter("index") : "0");
                    MainActiveListActivity.ActiveListLauncher.launch(activity, actIndex, String.valueOf(acId));
                } else if ("topic_detail".equals(uri.getHost())) {
                    //专题详情
                    String topicId = uri.getQueryParameter("topic_id") != null ? uri.getQueryParameter("topic_id") : "0";
                    SpecialPerformanceActivity.Companion.start(activity, topicId);
                } else if ("topic_list".equals(uri.getHost())) {
                    //专题栏目列表
                    String topicCatId = uri.getQueryParameter("cat_id") != null ? uri.getQueryParameter("cat_id") : "0";
                    // A missing title falls back to the string "0", the same as a missing cat_id.
                    String topicTitle = uri.getQueryParameter("title") != null ? uri.getQueryParameter("title") : "0";
                    GoodsListActivity.Companion.launch(activity, topicCatId, topicTitle);
                } else if ("order_list".equals(uri.getHost())) {
                    //订单状态列表 从0开始
                    int orderState = Integer.parseInt(uri.getQueryParameter("order_state") != null ? uri.getQueryParameter("order_state") : "0");
                    MessageEvent messageEvent = new MessageEvent("KEY_ACTION_URL_GO_2_ORDER_LIST", Integer.valueOf(orderState));
                    if (!UserManager.instance.handleEvent(activity, messageEvent))
                        MyOrderCenterActivity.Companion.start(activity, orderState + 1);

                } else if ("order_detail".equals(uri.getHost())) {
                    //订单详情
                    String orderSn = uri.getQueryParameter("order_sn") != null ? uri.getQueryParameter("order_sn") : "";
                    MessageEvent messageEvent = new MessageEvent("KEY_ACTION_URL_GO_2_ORDER_DETAIL", orderSn);
                    if (!UserManager.instance.handleEvent(activity, messageEvent))
                        OrderDetailActivity.Companion.start(activity, orderSn);
                } else if ("express_detail".equals(uri.getHost())) {
                    //物流详情
                    String orderId = uri.getQueryParameter("order_id") != null ? uri.getQueryParameter("order_id") : "";
                    int type = Integer.parseInt(uri.getQueryParameter("type") != null ? uri.getQueryParameter("type") : "0");
                    // The event payload joins the order id and type with a comma. For example,
                    // order_id=A1&type=2 gives "A1,2".
                    MessageEvent messageEvent = new MessageEvent("KEY_ACTION_URL_GO_2_LOGISTICS", orderId + "," + type);
                    if (!UserManager.instance.handleEvent(activity, messageEvent))
                        LogisticsActivity.LogisticsLauncher.start(activity, orderId, type);

                } else if ("my_coupon".equals(uri.getHost())) {
                    //我的优惠券
                    MessageEvent messageEvent = new MessageEvent("KEY_ACTION_URL_GO_2_MY_COUPON", activity.getString(R.string.event_my_coupon));
                    if (!UserManager.instance.handleEvent(activity, messageEvent))
                        MyCouponListActivity.launcher.start(activity);

                } else if ("customer_service".equals(uri.getHost())) {
                    //客服
                    int type = Integer.parseInt(uri.getQueryParameter("type") != null ? uri.getQueryParameter("type") : "1");
                    MessageEvent messageEvent = new MessageEvent("KEY_ACTION_URL_GO_2_MY_COSTOM", Integer.valueOf(type));
                    if (!UserManager.instance.handleEvent(activity, messageEvent)) {
                        if (type == 1)
                            CustomActivity.Companion.start$default(CustomActivity.Companion, activity, 398080758L, 2888740L, "339", null, false, null, null, 240, null);
                        else
                            CustomActivity.Companion.start$default(CustomActivity.Companion, activity, 0L, 0L, null, null, false, null, null, 254, null);
                    }
                } else if ("my_cart".equals(uri.getHost())) {
                    //我的购物车
                    MessageEvent messageEvent = new MessageEvent("KEY_ACTION_URL_GO_2_MY_SHOP_CAR", activity.getString(R.string.tab_shop_car));
                    // Only when no handler consumes the cart event is MainActivity started, with 3
                    // and no extra data.
                    if (!UserManager.instance.handleEvent(activity, messageEvent))
                        MainActivity.Companion.start(activity, 3, null);
                } else if ("my_collect".equals(uri.getHost())) {
                    //我的收藏
                    MessageEvent messageEvent = new MessageEvent("KEY_ACTION_URL_GO_2_MY_COLLECT", activity.getString(R.string.event_my_collect));
                    if (!UserManager.instance.handleEvent(activity, messageEvent))
                        MyCollectListActivity.launcher.start(activity);
                } else if ("return_goods_detail".equals(uri.getHost())) {
                    //退款详情
                    String orderSn = uri.getQueryParameter("order_id") != null ? uri.getQueryParameter("order_id") : "";
                    MessageEvent messageEvent = new MessageEvent("KEY_ACTION_URL_GO_2_REFUND_DETAIL", orderSn);
                    if (!UserManager.instance.handleEvent(activity, messageEvent))
                        RefundDetailActivity.Companion.start(activity, orderSn);
                }
                // Any mmm link reaches this line, even when its host matches none of the branches
                // above.
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse and launch failures print a stack trace and also return false.
            return false;
        }
        return true;
    }
}
