/*
 * Checks the home screen after launch: its content blocks and topic paging, the new-user red
 * packet, the pop-up ad and red-pack rain, and a pull to refresh while the backend is down. Tests
 * that change the shared store (extra topics, the redPacket flag, the plaque type) or the
 * backend's down state undo the change in finally blocks. held lists the coupon ids the current
 * user holds in the store, and shown finds a dialog of a given class that is still on screen.
 * touch feeds single raw MotionEvents to a view where the test needs a gesture.
 */
package cn.elveno.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.MainActivity;
import cn.elveno.app.widget.FallingSurfaceView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.Backend;
import stubs.backend.Store;
import unnamed.PlaqueAdDialog;
import unnamed.RedPackRainDialog;
import unnamed.RedPacketDialog;

/** Home blocks and topic paging, new-user red packet, pop-up ad and red-pack rain; refresh with the backend down. */
public class HomeTest extends AppTestBase {
    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        // Returns the first shown dialog of that class that is still showing, or null when there
        // is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return (T) d;
        return null;
    }

    private static List<Integer> held() {
        List<Integer> ids = new ArrayList<>();
        synchronized (store()) {
            // Reads the coupon ids of the user me() names, in store order, under the store's lock.
            String user = me();
            for (Store.UserCoupon c : store().userCoupons) if (c.user.equals(user)) ids.add(c.coupon);
        }
        return ids;
    }

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and x is the view's horizontal centre; the event
        // is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void homeShowsTheBlocksAndPagingAddsTheNextTopics() {
        // The topics are added before launch so that the first load already sees more than one
        // page.
        List<Store.Topic> extra = addTopics();
        try {
            AppDriver app = launch(null);
            app.settle(2000);
            assertTrue(app.shows(store().categories.get(0).title));
            assertTrue(app.shows(store().goods(store().limit.get(0).get(0)[0]).title));
            assertTrue(app.shows(store().actives.get(1).title));
            assertEquals(View.VISIBLE, app.view("mMbvBanner").getVisibility());
            assertEquals(View.VISIBLE, app.view("mMvMainActive").getVisibility());
            RecyclerView list = (RecyclerView) app.view("mRvCommonList");
            // The first page holds 10 topics, plus one further adapter item.
            assertEquals(1 + 10, list.getAdapter().getItemCount());
            // Scrolling far past the end asks for the next page; afterwards every topic in the
            // store must be listed, plus the one further item.
            list.scrollBy(0, 100000);
            app.settle(1500);
            assertEquals(1 + store().topics.size(), list.getAdapter().getItemCount());
        } finally {
            removeTopics(extra);
        }
    }

    /** The seed holds fewer topics than one page (10): more are added so that a second page exists. */
    private static List<Store.Topic> addTopics() {
        List<Store.Topic> extra = new ArrayList<>();
        synchronized (store()) {
            while (store().topics.size() + extra.size() < 11) {
                Store.Topic t = new Store.Topic();
                t.id = ++store().nextId;
                t.cid = 99;
                t.title = "专题" + t.id;
                t.pic = store().topics.get(0).pic;
                t.days = 3;
                t.goods.addAll(store().topics.get(0).goods);
                extra.add(t);
            }
            store().topics.addAll(extra);
        }
        return extra;
    }

    private static void removeTopics(List<Store.Topic> extra) {
        synchronized (store()) {
            // Only the topics this test added are removed, so the seed is left as it was.
            store().topics.removeAll(extra);
        }
    }

    @Test
    public void closedPacketStaysClosedAfterARestartAndATapClaimsItsCoupons() {
        AppDriver app = launch(null);
        app.settle(2000);
        // For a logged-out first start, the new-user packet must be showing as soon as the home
        // screen settles.
        RedPacketDialog packet = ((MainActivity) app.current()).getNewOrdersGiftDialog();
        assertTrue(packet.isShowing());
        app.click("mViewClose");
        assertFalse(packet.isShowing());
        // Log in while the backend offers no packet, so the log-in itself claims none.
        store().redPacket = false;
        try {
            logIn(app);
        } finally {
            store().redPacket = true;
        }

        // After a restart the closed packet must stay shut, with the floating packet shown
        // instead; tapping it reopens the dialog, and grabbing must leave the user holding exactly
        // the new-user coupons, in the same order.
        app = launch(null);
        app.settle(2000);
        packet = ((MainActivity) app.current()).getNewOrdersGiftDialog();
        assertFalse(packet.isShowing());
        assertEquals(View.VISIBLE, app.view("mFlSuspensionPackage").getVisibility());
        app.view("mFlSuspensionPackage").performClick();
        assertTrue(packet.isShowing());
        packet.findViewById(R.id.mIvRobPackage).performClick();
        app.settle(1000);
        assertEquals(store().newPeopleCoupons, held());
        assertTrue(app.shows(store().coupon(store().newPeopleCoupons.get(0)).title));
    }

    @Test
    public void loggedInUserGetsTheBackendsAdAndARainHitAddsCoupons() {
        AppDriver app = launch(null);
        app.settle(2000);
        logIn(app);
        assertNotNull(shown(PlaqueAdDialog.class));
        // With the plaque type set to 2, leaving the home tab and coming back must bring up the
        // rain dialog; the type is set back to 1 in finally.
        store().plaque.addProperty("type", 2);
        try {
            app.click("mLlTabTwo");
            app.click("mLlTabOne");
        } finally {
            store().plaque.addProperty("type", 1);
        }
        RedPackRainDialog rain = shown(RedPackRainDialog.class);
        assertNotNull(rain);
        // Four seconds of main-looper time pass so that the rain view becomes visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        FallingSurfaceView sky = rain.findViewById(R.id.FlRedRain);
        assertEquals(View.VISIBLE, sky.getVisibility());
        // Robolectric's surface gives no canvas, so the drawing thread never runs: the test puts one packet where it would fall.
        FallingSurfaceView.FallingItem drop = sky.new FallingItem();
        // The packet is placed near the point touched below (centre x, y 50), so that the tap
        // lands on it.
        drop.x = sky.getWidth() / 2 - 10;
        drop.y = 40;
        sky.items.add(drop);
        // This precondition shows the coupons come from the hit and not from logging in or showing
        // the ad.
        assertFalse(held().containsAll(store().plaqueCoupons));
        touch(sky, MotionEvent.ACTION_DOWN, 50);
        app.settle(1500);
        assertTrue(held().containsAll(store().plaqueCoupons));
        // After the hit, the panel for the received pack is shown, with one row for each plaque
        // coupon.
        assertEquals(View.VISIBLE, rain.findViewById(R.id.mLlGetRedPack).getVisibility());
        assertEquals(store().plaqueCoupons.size(), ((RecyclerView) rain.findViewById(R.id.mRvCouponList)).getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshWithTheBackendDownEndsTheRefreshQuietly() {
        List<Store.Topic> extra = addTopics();
        try {
            AppDriver app = launch(null);
            app.settle(2000);
            RecyclerView list = (RecyclerView) app.view("mRvCommonList");
            int rows = list.getAdapter().getItemCount();
            View refresh = app.view("mSrlFreshList");
            // Toasts are cleared so that the null check below looks only at this refresh.
            ShadowToast.reset();
            // A failed request reaches ResultObserver.onError, which shows no message; the topic load's observer ends the refresh.
            Backend.start().setDown(true);
            try {
                // A down, two moves reaching 400 px below it, and an up make a pull that must
                // start the refresh.
                touch(refresh, MotionEvent.ACTION_DOWN, 100);
                touch(refresh, MotionEvent.ACTION_MOVE, 150);
                touch(refresh, MotionEvent.ACTION_MOVE, 500);
                touch(refresh, MotionEvent.ACTION_UP, 500);
                assertTrue(app.shows("正在刷新"));
                app.settle(1000);
            } finally {
                Backend.start().setDown(false);
            }
            assertEquals(MainActivity.class, app.current().getClass());
            assertFalse(app.shows("正在刷新"));
            // The failed refresh must keep the rows already shown.
            assertEquals(rows, list.getAdapter().getItemCount());
            assertNull(ShadowToast.getLatestToast());
            // The failed refresh leaves paging where it was: loading more still brings the second page.
            list.scrollBy(0, 100000);
            app.settle(1500);
            assertEquals(1 + store().topics.size(), list.getAdapter().getItemCount());
        } finally {
            removeTopics(extra);
        }
    }
}
