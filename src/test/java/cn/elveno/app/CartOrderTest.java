/*
 * Drives the logged-in app through the cart, order confirmation, WeChat pay and the address book,
 * and checks both the screens and the backend's Store. The put helpers write fixtures straight
 * into Store under its lock and the lookup helpers read them back; the cart is then pulled to
 * refresh so the app loads them. Each test logs in first, and me() then names that user for the
 * Store lookups. The pay test sets a pay result and registers a PayService subscriber, then
 * restores both before it ends.
 */
package cn.elveno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.MyAddressActivity;
import cn.elveno.app.ui.activity.MyOrderCenterActivity;
import cn.elveno.app.ui.activity.OrderConfirmActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WeChatStandIn;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.Store;
import unnamed.MessageEvent;
import unnamed.OrderListFragment;
import unnamed.ShopCarFragment;

/** Cart, placing an order and paying, addresses. */
public class CartOrderTest extends AppTestBase {
    @Test
    public void cartGroupsTheAddedGoodsChangesAnAmountAndDeletesWithConfirm() {
        AppDriver app = launch(null);
        logIn(app);
        String me = me();
        // Goods 1 is added first, so the goods 4 line is the newer one.
        addFromDetail(1);
        AppDriver detail = addFromDetail(4);
        // mIvPack on the second detail screen leads to the cart, which the rest of this test reads
        // through detail.
        detail.click("mIvPack");
        assertTrue(detail.shows(store().goods(1).title) && detail.shows(store().goods(4).title));
        // Two lines, one per goods, listed under the topic(1) title checked next.
        assertEquals(2, ((RecyclerView) detail.view("mRvGoodsList")).getAdapter().getItemCount());
        assertTrue(detail.shows(store().topic(1).title));
        detail.click("mCbCheckGoods");
        // Today's prices: 29 for goods 1, 59 for goods 4, whose line is the newest and heads the list.
        assertTrue(detail.shows("¥88.00"));
        // The first plus button belongs to the goods 4 line at the head of the list: 29 + 2 × 59 =
        // 147.
        detail.click("mTvPlus");
        assertEquals(2, cartLine(me, 4).amount);
        assertTrue(detail.shows("¥147.00"));
        // A long press on the first line asks for deletion, and settle gives the dialog time to
        // show before its confirm is clicked.
        detail.view("mLlItemContainer").performLongClick();
        detail.settle(300);
        detail.click("mTvConfirm");
        assertNull(cartLine(me, 4));
        // The goods 1 line stays selected, so the total drops to its 29.
        assertEquals("¥29.00", ((TextView) detail.view("mTvTotalPrice")).getText().toString());
        assertFalse(detail.shows(store().goods(4).title));
        assertTrue(detail.shows(store().goods(1).title));
        detail.view("mLlItemContainer").performLongClick();
        detail.settle(300);
        detail.click("mTvConfirm");
        assertNull(cartLine(me, 1));
        // An empty cart has nothing to select, so select-all is not ticked.
        assertFalse(((CheckBox) detail.view("mCbCheckGoods")).isChecked());
    }

    @Test
    public void checkoutOrdersTheLinesWithAddressAndCouponAndUnpaidWeChatPayLeavesItUnpaid() {
        AppDriver app = launch(null);
        logIn(app);
        String me = me();
        // The job here is the order, so the cart lines, an address and a coupon are put into the backend directly.
        putLine(me, 2, "201");
        putLine(me, 5, "501");
        Store.Address home = putAddress(me, "赵六");
        Store.UserCoupon eight = putCoupon(me, 4);
        // The only address is the default one, so the order screen shows it without the user
        // choosing.
        toOrderConfirm(app);
        assertTrue(app.shows("赵六"));
        app.click("mTvCoupon");
        // Coupon 4 is listed as 满50减8, and choosing it shows the 8 taken off.
        app.clickItem("mRvCommonList", row(app, "满50减8"));
        assertTrue(app.shows("-¥8.00"));
        app.click("mTvPay");
        Store.Order order = lastOrder(me);
        assertEquals(home.id, order.address.id);
        // order.coupon holds the user-coupon id that putCoupon assigned, not the coupon number 4.
        assertEquals(eight.id, order.coupon);
        assertEquals(2, order.lines.size());
        assertNull(cartLine(me, 2));
        assertNull(cartLine(me, 5));
        // State 0 is unpaid, which the order list shows as 待付款.
        assertEquals(0, order.state);
        assertEquals(MyOrderCenterActivity.class, app.current().getClass());
        assertEquals("待付款", newestOrderState(app));
    }

    @Test
    public void paidWeChatPayShowsTheOrderAsPaid() {
        AppDriver app = launch(null);
        logIn(app);
        String me = me();
        // The job here is paying, so the cart line, the address and a coupon are put into the backend directly.
        putLine(me, 3, "301");
        putAddress(me, "钱七");
        putCoupon(me, 4);
        toOrderConfirm(app);
        app.click("mTvCoupon");
        // With mTvNoUse the order carries no coupon, which the Store records as 0.
        app.click("mTvNoUse");
        PayService payService = new PayService(me);
        // Registered before paying, so the Store marks the order paid as the app's pay event
        // passes.
        EventBus.getDefault().register(payService);
        // An OK result makes the app report a completed pay; finally restores the cancel result
        // and drops the subscriber, so later tests neither pay nor mark orders.
        WeChatStandIn.setPayResult(BaseResp.ErrCode.ERR_OK);
        try {
            app.click("mTvPay");
        } finally {
            WeChatStandIn.setPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
            EventBus.getDefault().unregister(payService);
        }
        // State 1 after markPaid is shown as 待发货.
        assertEquals(1, lastOrder(me).state);
        assertEquals(0, lastOrder(me).coupon);
        assertEquals(MyOrderCenterActivity.class, app.current().getClass());
        assertEquals("待发货", newestOrderState(app));
    }

    /** WeChat's pay service: when WeChat tells the app a pay went through, the service has told the shop's backend too. */
    public static class PayService {
        private final String user;

        PayService(String user) {
            this.user = user;
        }

        @Subscribe
        public void on(MessageEvent event) {
            // Marks the order by its sn, found through the user given when the service was
            // created.
            if ("KEY_ACTION_WX_PAY_REBACK_RESULT".equals(event.getKey())) store().markPaid(lastOrder(user).sn);
        }
    }

    @Test
    public void addressesAddedAndEditedShowAndTheChosenOneReturnsToTheOrder() {
        AppDriver app = launch(null);
        logIn(app);
        String me = me();
        // The job here is the address book, reached from the order screen, so the cart line is put into the backend directly.
        putLine(me, 6, "601");
        Store.Address old = putAddress(me, "孙八");
        // Once the order screen is open, a click on the address row, the parent of
        // mTvReciveAddress, opens the address book.
        toOrderConfirm(app);
        ((View) app.view("mTvReciveAddress").getParent()).performClick();
        app.settle(1000);
        assertEquals(MyAddressActivity.class, app.current().getClass());
        app.click("mTvAddAddress");
        app.click("mTvSave");
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        app.type("mEdtReciver", "张三");
        // A ten-digit number is rejected as a phone number; the eleven-digit one below passes.
        app.type("mEdtPhoneNumber", "2380013800");
        app.click("mTvSave");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        app.type("mEdtPhoneNumber", "13800138000");
        app.click("mEdtChooseAddress");
        // Completing the area picker without choosing gives 广东省 广州市 天河区, as the list then shows.
        app.click("mTvComplete");
        app.type("mEdtDetailAddress", "体育西路1号");
        app.click("mTvSave");
        // The list line joins province, city, district and detail, and the Store keeps the phone
        // as it was typed.
        assertTrue(app.shows("张三") && app.shows("广东省 广州市 天河区 体育西路1号"));
        assertEquals("13800138000", address(me, "张三").tel);

        // mIvAlter on that row opens the address for editing.
        inRow(app, row(app, "孙八"), "mIvAlter").performClick();
        app.settle(800);
        app.type("mEdtReciver", "孙八一");
        app.click("mTvSave");
        assertTrue(app.shows("孙八一"));
        // The edit changes the Store's Address object in place, so the reference kept from
        // putAddress sees the new name.
        assertEquals("孙八一", old.name);

        // Choosing a row in the address book reached from the order screen returns to that screen
        // with the chosen address.
        app.clickItem("mRvCommonList", row(app, "张三"));
        assertEquals(OrderConfirmActivity.class, app.current().getClass());
        assertTrue(app.shows("张三"));
    }

    /**
     * Opens goods detail by deep link, adds the goods to the cart and confirms the dialog that
     * follows, leaving the driver on that screen.
     */
    private static AppDriver addFromDetail(int goodsId) {
        AppDriver app = launch(link("mmm://goods_detail?goods_id=" + goodsId));
        app.click("mTvAddShopCar");
        app.click("mTvConfirm");
        return app;
    }

    /** From the Cart tab, reloaded by a pull as a user does, ticks every line and checks out. */
    private static void toOrderConfirm(AppDriver app) {
        // Only the cart fragment is refreshed, so the app reloads the lines the test put into the
        // Store.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCarFragment) ((SmartRefreshLayout) f.getView().findViewById(R.id.mSrlFreshList)).autoRefresh();
        }
        app.settle(1500);
        app.click("mCbCheckGoods");
        app.click("mTvOrder");
        app.settle(1000);
        assertEquals(OrderConfirmActivity.class, app.current().getClass());
    }

    /** The state shown on the newest order of the "all" tab. */
    private static String newestOrderState(AppDriver app) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            // findViewById returns the first order_state in the fragment's view, which the caller
            // treats as the newest order.
            if (f instanceof OrderListFragment) return ((TextView) f.getView().findViewById(R.id.order_state)).getText().toString();
        }
        return null;
    }

    /** The row of mRvCommonList that shows the text. */
    private static int row(AppDriver app, String text) {
        RecyclerView list = (RecyclerView) app.view("mRvCommonList");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each adapter position is laid out and checked for the text, and the first match
            // wins.
            if (AppDriver.shows(inRow(app, i, null), text)) return i;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View inRow(AppDriver app, int row, String id) {
        RecyclerView rv = (RecyclerView) app.view("mRvCommonList");
        // The list is laid out 1920 tall so that rows get view holders; a position with no
        // laid-out holder makes this line throw.
        View item = AppDriver.layOut(rv, 1920).findViewHolderForAdapterPosition(row).itemView;
        // A null id returns the whole row; otherwise the id name is resolved in the app's package.
        return id == null ? item : item.findViewById(app.current().getResources().getIdentifier(id, "id", app.current().getPackageName()));
    }

    private static Store.CartLine cartLine(String user, int goods) {
        // Store lists are read under the store's lock, the same lock the put helpers take.
        synchronized (store()) {
            for (Store.CartLine c : store().carts) if (c.user.equals(user) && c.goods == goods) return c;
            return null;
        }
    }

    private static Store.Order lastOrder(String user) {
        synchronized (store()) {
            // Returns the first of the user's orders in list order, or null.
            for (Store.Order o : store().orders) if (o.user.equals(user)) return o;
            return null;
        }
    }

    private static Store.Address address(String user, String name) {
        synchronized (store()) {
            for (Store.Address a : store().addresses) if (a.user.equals(user) && a.name.equals(name)) return a;
            return null;
        }
    }

    /** A cart line as the backend files one added from goods detail. */
    private static void putLine(String user, int goods, String spec) {
        Store.CartLine c = new Store.CartLine();
        synchronized (store()) {
            // Goods in a discount topic get that topic's id; other goods get 0.
            Store.Topic topic = store().discountTopic(goods);
            c.id = ++store().nextId;
            c.user = user;
            c.goods = goods;
            c.spec = spec;
            c.topic = topic == null ? 0 : topic.id;
            c.amount = 1;
            c.mClass = "cart";
            c.realClass = "";
            // Inserted at the head, where the newest line goes, which is what the first test's
            // price comment relies on.
            store().carts.add(0, c);
        }
    }

    private static Store.Address putAddress(String user, String name) {
        Store.Address a = new Store.Address();
        synchronized (store()) {
            a.id = ++store().nextId;
            a.user = user;
            a.name = name;
            a.tel = "13900139000";
            a.province = "浙江省";
            a.city = "杭州市";
            a.county = "西湖区";
            a.address = "文三路2号";
            // isDefault 1 makes this the address the order screen shows without the user choosing.
            a.isDefault = 1;
            store().addresses.add(a);
        }
        return a;
    }

    private static Store.UserCoupon putCoupon(String user, int coupon) {
        Store.UserCoupon c = new Store.UserCoupon();
        synchronized (store()) {
            c.id = ++store().nextId;
            c.coupon = coupon;
            c.user = user;
            c.source = "test";
            // expire is in seconds: now plus 86400 is one day ahead, so the coupon stays usable
            // during the test.
            c.expire = System.currentTimeMillis() / 1000 + 86400;
            store().userCoupons.add(c);
        }
        return c;
    }
}
