/*
 * Checks the sale and topic screens against the backend Store: the limited-time sale's rounds, the
 * new-user zone's category tabs, an activity's paged goods list and a topic's end time. Screens
 * are reached from the home page or straight from a deep link, and most tests end by tapping a
 * goods row and checking that GoodsDetailActivity opened with that goods' id. Countdowns are read
 * as seconds by seconds() and compared with times worked out from the clock, within a few seconds
 * of slack.
 */
package cn.elveno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.GoodsDetailActivity;
import cn.elveno.app.ui.activity.GoodsListActivity;
import cn.elveno.app.ui.activity.LimitSecondKillActivity;
import cn.elveno.app.ui.activity.MainActiveListActivity;
import cn.elveno.app.ui.activity.NewYorkerActivity;
import cn.elveno.app.ui.activity.SpecialPerformanceActivity;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import org.junit.Test;
import stubs.backend.Store;

/** Limited-time sale, new-user zone, special-offer activity list, topics. */
public class SaleTopicTest extends AppTestBase {
    private static AppDriver home() {
        AppDriver app = launch(null);
        app.settle(4000);
        return app;
    }

    private static long now() {
        // Unix time in whole seconds.
        return System.currentTimeMillis() / 1000;
    }

    /** The seconds a countdown shows, read from its numbers as [days] hours minutes seconds. */
    private static long seconds(String text) {
        long total = 0;
        int[] unit = {1, 60, 3600, 86400};
        // Every run of non-digits becomes a space, so only the numbers remain, e.g. "01:02:03"
        // gives 01, 02 and 03; a text with no digits leaves one empty string and parseLong throws.
        String[] n = text.replaceAll("\\D+", " ").trim().split(" ");
        // Numbers are weighted from the last: 3 + 2*60 + 1*3600 = 3723; more than four numbers run
        // past unit and throw.
        for (int k = 0; k < n.length; k++) total += Long.parseLong(n[n.length - 1 - k]) * unit[k];
        return total;
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private static void assertOpensGoods(AppDriver app, int goodsId) {
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        // The goods page gets its goods id from the "id" extra, with 0 when it is missing.
        assertEquals(goodsId, app.current().getIntent().getIntExtra("id", 0));
    }

    private static Store.Active addActive(int goodsCount) {
        Store.Active a = new Store.Active();
        synchronized (store()) {
            a.id = ++store().nextId;
            a.title = "活动" + a.id;
            a.description = "";
            a.pic = "http://localhost/img/active1.png";
            a.color = "FFFFFF";
            // Goods are taken in Store order and wrap round, so ids repeat once goodsCount exceeds
            // the number of goods.
            for (int k = 0; k < goodsCount; k++) a.goods.add(store().goods.get(k % store().goods.size()).id);
            store().actives.add(a);
        }
        return a;
    }

    @Test
    public void limitedSaleShowsTodayAndTomorrowAndCountsDownToTheRound() {
        AppDriver app = home();
        app.click("mClLimitSecond");
        app.settle(1000);
        assertEquals(LimitSecondKillActivity.class, app.current().getClass());
        // limit.get(day).get(row)[0] is the goods id of that row; day 0 is today and day 1 is
        // tomorrow.
        int today = store().limit.get(0).get(0)[0], tomorrow = store().limit.get(1).get(0)[0];
        assertTrue(app.shows(store().goods(today).title));
        assertTrue(app.shows(store().goods(store().limit.get(0).get(1)[0]).title));
        ((ViewPager) app.view("mVpPage")).setCurrentItem(1);
        app.settle(300);
        assertTrue(app.shows(store().goods(tomorrow).title));
        // Seconds left until the next whole day since the epoch, e.g. at 3600 s into a day, 86400
        // - 3600 = 82800.
        long left = 86400 - now() % 86400;
        long shown = seconds(text(app, "mTvTimeHour") + ":" + text(app, "mTvTimeMinute") + ":" + text(app, "mTvTimeSecond"));
        assertTrue("countdown " + shown + " s, round in " + left + " s", Math.abs(shown - left) < 10);
        // Advances the main looper by 3 s so the countdown ticks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        long later = seconds(text(app, "mTvTimeHour") + ":" + text(app, "mTvTimeMinute") + ":" + text(app, "mTvTimeSecond"));
        // Up to 4 s of drop is allowed in case a tick lands on the boundary.
        assertTrue("countdown " + shown + " s, 3 s later " + later + " s", later < shown && later >= shown - 4);
        ((ViewPager) app.view("mVpPage")).setCurrentItem(0);
        // Row 1 must open the first of today's goods, so one row comes before the goods.
        app.clickItem("mRvCommonList", 1);
        assertOpensGoods(app, today);
    }

    @Test
    public void newUserZoneHasATabPerCategoryListingItsGoods() {
        AppDriver app = home();
        app.click("mIvNewExclusive");
        app.settle(1000);
        assertEquals(NewYorkerActivity.class, app.current().getClass());
        TabLayout tabs = (TabLayout) app.view("mTlTabLayout");
        assertEquals(store().newUserCats.size(), tabs.getTabCount());
        // Tabs follow the Store's category order, so tab 1 carries category 1's name.
        assertEquals(store().newUserCats.get(1).name, String.valueOf(tabs.getTabAt(1).getText()));
        Store.NewCat first = store().newUserCats.get(0);
        assertTrue(app.shows(store().goods(first.goods.get(0)[0]).title));
        assertTrue(app.shows(store().goods(first.goods.get(1)[0]).title));
        // Here row 1 is the category's second goods, so no row comes before the goods.
        app.clickItem("mRvCommonList", 1);
        assertOpensGoods(app, first.goods.get(1)[0]);
    }

    @Test
    public void activityListShowsItsGoodsAndPagesOnLoadMore() {
        Store.Active active = addActive(12);
        AppDriver app = launch(link("mmm://spec_active_detail?spec_active_id=" + active.id + "&index=0"));
        app.settle(1000);
        assertEquals(MainActiveListActivity.class, app.current().getClass());
        assertTrue(app.shows(active.title));
        RecyclerView list = (RecyclerView) app.view("mRvCommonList");
        // One row before the goods plus a first page of 10 of the 12 goods.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        assertTrue(AppDriver.shows(list.findViewHolderForAdapterPosition(1).itemView, "折"));
        // Scrolling far past the end triggers loading the next page.
        list.scrollBy(0, 100000);
        app.settle(1000);
        // The last 2 goods arrive, and the footer says there is no more data.
        assertEquals(1 + 12, list.getAdapter().getItemCount());
        assertTrue(app.shows("没有更多数据了"));
        app.clickItem("mRvCommonList", 2);
        // Row 2 is the activity's second goods.
        assertOpensGoods(app, active.goods.get(1));
    }

    @Test
    public void activityWithoutGoodsShowsAnEmptyList() {
        Store.Active active = addActive(0);
        AppDriver app = launch(link("mmm://spec_active_detail?spec_active_id=" + active.id + "&index=1"));
        app.settle(1000);
        assertEquals(MainActiveListActivity.class, app.current().getClass());
        assertTrue(app.shows(active.title));
        // An activity with no goods leaves only the row before the goods.
        assertEquals(1, ((RecyclerView) app.view("mRvCommonList")).getAdapter().getItemCount());
        assertTrue(app.shows("没有更多数据了"));
    }

    @Test
    public void topicListOpensATopicWithItsTitleEndTimeAndGoods() {
        Store.Cat cat = store().categories.get(0);
        Store.Topic topic = null;
        // Takes the first topic of this category in Store order.
        for (Store.Topic t : store().topics) if (t.cid == cat.id && topic == null) topic = t;
        AppDriver app = launch(link("mmm://topic_list?cat_id=" + cat.id + "&title=" + cat.title));
        app.settle(1000);
        assertEquals(GoodsListActivity.class, app.current().getClass());
        assertTrue(app.shows(cat.title));
        assertTrue(app.shows(topic.title));
        app.clickItem("mRvCommonList", 0);
        app.settle(1000);
        assertEquals(SpecialPerformanceActivity.class, app.current().getClass());
        assertEquals(topic.title, text(app, "mTvTitleTextCenter"));
        // The topic ends topic.days whole days after the start of today, e.g. days 2 at 3600 s
        // into the day gives 172800 - 3600 = 169200.
        long left = topic.days * 86400L - now() % 86400;
        long shown = seconds(text(app, "mTvOverTime"));
        assertTrue("end time " + shown + " s, topic ends in " + left + " s", Math.abs(shown - left) < 10);
        assertTrue(app.shows(store().goods(topic.goods.get(0)).title));
        assertTrue(app.shows(store().goods(topic.goods.get(1)).title));
        app.clickItem("mRvCommonList", 1);
        assertOpensGoods(app, topic.goods.get(1));
    }
}
