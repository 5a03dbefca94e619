/*
 * Opens goods pages through a deep link and checks, against the shared Store, the detail page,
 * favourites, the cart, the spec dialog, comment likes, the good-comments tab and the shop page.
 * openGoods waits until the detail screen is on top. A guarded tap made while logged out lands on
 * the log-in screen, and logInHere signs in and returns to the expected screen, so each test
 * repeats the tap to do the real action. Store reads that loop over cart lines hold the store's
 * own lock.
 */
package cn.elveno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.CommentListActivity;
import cn.elveno.app.ui.activity.GoodsDetailActivity;
import cn.elveno.app.ui.activity.LoginActivity;
import cn.elveno.app.ui.activity.MainActivity;
import cn.elveno.app.ui.activity.ShopDetailActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.Store;

/** Goods detail, favourite and add to cart; comments and likes; shop page. */
public class GoodsTest extends AppTestBase {
    private static AppDriver openGoods(int id) {
        // The page is reached through the link passed to launch; the loop polls for up to 30 × 200
        // ms (6 s) until the detail screen is current, then settles a further second before
        // asserting.
        AppDriver app = AppDriver.launch(link("mmm://goods_detail?goods_id=" + id));
        for (int i = 0; i < 30 && !(app.current() instanceof GoodsDetailActivity); i++) app.settle(200);
        app.settle(1000);
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
        return app;
    }

    /** On the log-in screen a guarded tap opened: signs in and comes back. */
    private static String logInHere(AppDriver app, Class<?> back) {
        assertEquals(LoginActivity.class, app.current().getClass());
        app.click("mBtnLogin");
        app.settle(1000);
        assertEquals(back, app.current().getClass());
        return me();
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString().trim();
    }

    /**
     * Clicks the tag view at that child position of the row container; the index counts attached
     * child views, not adapter items.
     */
    private static void tapTag(AppDriver app, String row, int index) {
        ((ViewGroup) app.view(row)).getChildAt(index).performClick();
        app.settle(300);
    }

    private static int icon(AppDriver app, String id) {
        // Robolectric's shadow gives the resource id the drawable was made from, so the icon can
        // be compared with R.drawable values.
        return shadowOf(((ImageView) app.view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Finds the cart line for this user, goods and spec key, or gives 0 when there is none, so a
     * first add can be measured as well.
     */
    private static int cartAmount(String user, int goods, String spec) {
        synchronized (store()) {
            for (Store.CartLine c : store().carts) if (c.user.equals(user) && c.goods == goods && c.spec.equals(spec)) return c.amount;
        }
        return 0;
    }

    @Test
    public void twoGoodsShowTheirOwnNamePriceSpecAndStock() {
        // Goods 1 and 4 are both checked so that the page cannot pass by showing fixed data.
        // Opening the add dialog must show the first spec's name and stock.
        for (int id : new int[] {1, 4}) {
            Store.Goods g = store().goods(id);
            AppDriver app = openGoods(id);
            assertTrue(app.shows(g.title));
            assertEquals("¥" + store().unit(g, null), text(app, "mTvPrice"));
            app.click("mTvAddShopCar");
            assertEquals(g.specs.get(0).name, text(app, "mTvGoodsSpec"));
            assertEquals(String.valueOf(g.specs.get(0).stock), text(app, "mTvGoodsStuck"));
        }
    }

    @Test
    public void favouriteGoesOnAndOffOnTheBackendAndTheIcon() {
        int id = 3;
        AppDriver app = openGoods(id);
        // The first tap, made while logged out, goes to the log-in screen; the tap after logInHere
        // toggles the favourite.
        app.click("mIvCollect");
        String me = logInHere(app, GoodsDetailActivity.class);
        app.click("mIvCollect");
        assertTrue(store().favourites.get(me).contains(id));
        // When the goods is a favourite the icon is icon_collection2; when it is removed,
        // icon_hearted.
        assertEquals(R.drawable.icon_collection2, icon(app, "mIvCollect"));
        app.click("mIvCollect");
        assertFalse(store().favourites.get(me).contains(id));
        assertEquals(R.drawable.icon_hearted, icon(app, "mIvCollect"));
    }

    @Test
    public void chosenSpecAndAmountGoIntoTheCartTheBadgeAndTheCartTab() {
        Store.Goods g = store().goods(2);
        Store.Spec spec = g.specs.get(1);
        AppDriver app = openGoods(g.id);
        app.click("mTvAddShopCar");
        app.click("mTvConfirm");
        String me = logInHere(app, GoodsDetailActivity.class);
        // An empty badge counts as 0.
        int badge = text(app, "mTvMessage").isEmpty() ? 0 : Integer.parseInt(text(app, "mTvMessage"));
        int before = cartAmount(me, g.id, spec.key);
        app.click("mTvAddShopCar");
        // Picks the second spec, which is the one whose cart line is measured, and raises the
        // amount once from 1 to 2. The cart amount must rise by 2 while the badge rises by 1.
        tapTag(app, "mRvSpecColor", 1);
        app.click("mTvAddNum");
        app.click("mTvConfirm");
        app.settle(1000);
        assertEquals(before + 2, cartAmount(me, g.id, spec.key));
        assertEquals(String.valueOf(badge + 1), text(app, "mTvMessage"));
        app.click("mIvBack");
        assertEquals(MainActivity.class, app.current().getClass());
        app.click("mLlTabThree");
        app.settle(1000);
        assertTrue(app.shows(g.title));
        assertTrue(app.shows(spec.name));
    }

    @Test
    public void specDialogRefusesMoreThanTheStockAndNoSpec() {
        // On goods 8 the second spec has no stock, so the plus button is refused with a toast and
        // the amount stays at 1. Tapping the same tag again unselects it, so confirming asks for a
        // spec and the dialog stays open.
        AppDriver app = openGoods(8);
        app.click("mTvAddShopCar");
        tapTag(app, "mRvSpecColor", 1);
        assertEquals("0", text(app, "mTvGoodsStuck"));
        app.click("mTvAddNum");
        assertEquals(app.current().getString(R.string.not_add_ability), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(app, "mTvGoodsNum"));
        tapTag(app, "mRvSpecColor", 1);
        app.click("mTvConfirm");
        assertEquals(app.current().getString(R.string.please_goods_attr), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void likeRaisesTheCountOnTheBackendAndScreenAndUnlikeLowersIt() {
        Store.Comment c = null;
        // Takes the first comment on goods 4 in store order; if the store has none, c stays null
        // and the next steps fail.
        for (Store.Comment x : store().comments) if (c == null && x.goods == 4) c = x;
        AppDriver app = openGoods(4);
        app.click("mTvAllComment");
        assertEquals(CommentListActivity.class, app.current().getClass());
        assertTrue(app.shows(c.info));
        app.click("iv_praise_icon");
        logInHere(app, CommentListActivity.class);
        // The count is read after logging in, and the store's own comment object is checked, so
        // one tap must add one like and a second tap must take it away.
        int likes = c.likes;
        app.click("iv_praise_icon");
        assertEquals(likes + 1, c.likes);
        assertEquals(String.valueOf(likes + 1), text(app, "tv_praise_num"));
        app.click("iv_praise_icon");
        assertEquals(likes, c.likes);
        assertEquals(String.valueOf(likes), text(app, "tv_praise_num"));
    }

    @Test
    public void goodCommentsTabShowsOnlyThisGoodsGoodComments() {
        Store.Comment own = null, other = null;
        for (Store.Comment x : store().comments) {
            // own is the first comment on goods 4 scored 4 or more, and other is the first such
            // comment on any other goods; tab 1 must show only the first.
            if (x.score >= 4 && x.goods == 4 && own == null) own = x;
            if (x.score >= 4 && x.goods != 4 && other == null) other = x;
        }
        AppDriver app = openGoods(4);
        app.click("mTvAllComment");
        app.clickTab("mTlTabLayout", 1);
        assertTrue(app.shows(own.info));
        assertFalse(app.shows(other.info));
    }

    @Test
    public void shopPageListsOnlyThatShopsGoods() {
        Store.Goods g = store().goods(4);
        AppDriver app = openGoods(g.id);
        app.click("mLlCheckShop");
        assertEquals(ShopDetailActivity.class, app.current().getClass());
        // For every goods in the store, its title is shown exactly when it belongs to the same
        // shop; the title doubles as the failure message.
        for (Store.Goods x : store().goods) assertEquals(x.title, x.shop == g.shop, app.shows(x.title));
    }
}
