/*
 * Tests that start the app through AppDriver from the launcher, from a deep link, from a push tap
 * and from a vendor-channel notification click. Each test lets the app's clock run with settle,
 * then checks which activity is on top and what text it shows. Expected titles are read from
 * store(), and latestVersion is set on it, so the assertions follow whatever data it holds. The
 * update test clears latestVersion in a finally block, so later tests start without it.
 */
package cn.elveno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.GoodsDetailActivity;
import cn.elveno.app.ui.activity.LoginActivity;
import cn.elveno.app.ui.activity.MainActivity;
import cn.elveno.app.ui.activity.OpenClickActivity;
import cn.elveno.app.ui.activity.SplashActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppUpdateDialog;

/** Launch, deep links and push taps, device registration. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherShowsTheAdThenTheHomeTab() {
        AppDriver app = AppDriver.launch(null);
        assertEquals(SplashActivity.class, app.current().getClass());
        // AppDriver.launch settles only 1500 ms, so the splash screen is still on top. These
        // further 5000 ms of app clock must carry it on to the main screen.
        app.settle(5000);
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.shows(store().actives.get(0).title));
    }

    @Test
    public void newerVersionOnTheBackendShowsTheUpdateDialog() {
        store().latestVersion = "9.9.9";
        // latestVersion is put back to null in finally, so a failing assertion cannot leave an
        // update offer behind for the tests that run after this one.
        try {
            launch(null).settle(4000);
            assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        } finally {
            store().latestVersion = null;
        }
    }

    @Test
    public void goodsDetailLinkOpensThatGoods() {
        AppDriver app = launch(link("mmm://goods_detail?goods_id=2"));
        app.settle(3000);
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        assertTrue(app.shows(store().goods(2).title));
    }

    @Test
    public void guardedLinkAsksForLogInFirst() {
        // No settle follows launch here, so the log-in screen must already be on top after the
        // 1500 ms that launch settles by itself.
        AppDriver app = launch(link("mmm://my_cart"));
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void unknownHostOpensNothing() {
        AppDriver app = launch(link("mmm://no_such_page"));
        // An unrecognised host must not leave the splash or any other screen on top. After
        // launch's own settle the main screen is expected.
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void tappedPushOpensItsLink() {
        AppDriver app = launch(null);
        app.settle(3000);
        // AppDriver.push sends the RECEIVE_MESSAGE broadcast with this href in its
        // notificationExtras, then settles 800 ms before this further wait.
        app.push("mmm://goods_detail?goods_id=2");
        app.settle(2000);
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        assertTrue(app.shows(store().goods(2).title));
    }

    @Test
    public void vendorChannelTapOpensItsLinkThroughOpenClickActivity() {
        String message = "{\"msg_id\":\"7\",\"rom_type\":1,\"n_extras\":{\"href\":\"mmm://goods_detail?goods_id=2\"}}";
        // OpenClickActivity is started directly with the notification as a JSON string in the
        // JMessageExtra extra; the link it must follow sits under n_extras.href.
        AppDriver app = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).putExtra("JMessageExtra", message));
        app.settle(3000);
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        assertTrue(app.shows(store().goods(2).title));
    }

    @Test
    public void deviceIsRegisteredOnceADay() {
        // The permission is granted before the first launch. Both launches run in one process, and
        // the count is compared with before + 1 both times, so the second launch must register
        // nothing new.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int before = store().devices.size();
        launch(null).settle(5000);
        assertEquals(before + 1, store().devices.size());
        launch(null).settle(5000);
        assertEquals(before + 1, store().devices.size());
    }
}
