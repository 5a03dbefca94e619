package cn.elveno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.LoginActivity;
import cn.elveno.app.ui.activity.MainActivity;
import org.junit.Test;
import stubs.backend.Store;
import unnamed.UserManager;

/** J5 category tab, J23 Mine tab, J24 coupons, J28 settings and log out. */
public class MineTest extends AppTestBase {
    @Test
    public void categoryTabShowsTheBackendsCategories() {
        AppDriver app = launch(null);
        app.settle(4000);
        app.click("mLlTabTwo");
        app.settle(2000);
        assertTrue(app.shows(store().categories.get(1).title));
    }

    @Test
    public void mineTabShowsTheLoggedInUser() {
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        app.click("mLlTabFour");
        app.settle(2000);
        assertTrue(app.shows(store().byToken(UserManager.INSTANCE.getToken()).nickname));
    }

    @Test
    public void myCouponsListTheBackendsOwn() {
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        Store.UserCoupon got = new Store.UserCoupon();
        synchronized (store()) {
            got.id = ++store().nextId;
            got.coupon = store().coupons.get(0).id;
            got.user = store().byToken(UserManager.INSTANCE.getToken()).id;
            got.expire = System.currentTimeMillis() / 1000 + 86400;
            store().userCoupons.add(got);
        }
        app.click("mLlTabFour");
        app.click("mLlMyCoupon");
        app.settle(2000);
        assertTrue(app.shows(store().coupons.get(0).title));
    }

    @Test
    public void logOutEndsTheSessionOnTheBackendToo() {
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        String token = UserManager.INSTANCE.getToken();
        app.click("mLlTabFour");
        app.click("mLlSetting");
        app.click("mTvLoginOut");
        app.click("mTvConfirm");
        app.settle(2000);
        assertFalse(UserManager.INSTANCE.isLogin());
        assertNull(store().byToken(token));
        assertEquals(MainActivity.class, app.current().getClass());
        app.click("mLlTabThree");
        assertEquals(LoginActivity.class, app.current().getClass());
    }
}
