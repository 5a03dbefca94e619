/*
 * Checks the order screens against orders built straight into the backend Store, each in a chosen
 * state. order() makes one order of the logged-in user for the first goods and its first spec,
 * puts it at the front of the Store's list and ships it through the Store for state 2 or more.
 * tab() finds a state's list by its fragment's "index" argument, sns() reads that list's order
 * numbers from its adapter, and clickInRow() lays the list out and clicks a row or a button in it,
 * so tests go by order number, not by row position. Tab -1 lists all orders and tab 4 lists
 * refunds.
 */
package cn.elveno.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.CommentActivity;
import cn.elveno.app.ui.activity.LogisticsActivity;
import cn.elveno.app.ui.activity.OrderDetailActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.Store;
import unnamed.OrderAdapter;

/** My orders, order detail, logistics, refund and return parcel, order comment. */
public class OrdersTest extends AppTestBase {
    @Test
    public void ordersShowUnderTheirStatesAndMoveWhenCancelledOrReceived() {
        AppDriver app = loggedIn();
        // One unpaid order and one shipped order.
        Store.Order unpaid = order(0), sent = order(2);
        app.click("mLlTabFour");
        app.click("mClWaitPay");
        // The state 2 list is read while the wait-pay tab shows, so that tab's fragment must
        // already be created.
        assertTrue(sns(app, 0).contains(unpaid.sn));
        assertFalse(sns(app, 0).contains(sent.sn));
        assertTrue(sns(app, 2).contains(sent.sn));
        // Cancelling asks for confirmation; the Store order must then be in state -1 and leave the
        // unpaid list.
        clickInRow(app, 0, unpaid.sn, "tv_cancel");
        app.click("mTvConfirm");
        assertEquals(-1, unpaid.state);
        assertFalse(sns(app, 0).contains(unpaid.sn));
        // On a shipped row this button confirms receipt, which moves the order to state 3.
        clickInRow(app, 2, sent.sn, "tv_orders_more");
        app.click("mTvConfirm");
        assertEquals(3, sent.state);
        assertFalse(sns(app, 2).contains(sent.sn));
        // The orders screen is closed and reopened from the wait-comment entry, so tab 3 is loaded
        // afresh.
        app.current().finish();
        app.settle(300);
        app.click("mClWaitComment");
        assertTrue(sns(app, 3).contains(sent.sn));
    }

    @Test
    public void orderDetailShowsTheActionsOfEachState() {
        AppDriver app = loggedIn();
        int[] states = {-1, 0, 1, 2, 3};
        // actions[i] belongs to states[i]: the right button's text, then the left's text, or null
        // when the left is hidden.
        String[][] actions = {{"删除订单", null}, {"立即付款", "取消订单"}, {"联系客服", "提醒发货"}, {"确认收货", "联系客服"}, {"评价", null}};
        List<Store.Order> orders = new ArrayList<>();
        for (int s : states) orders.add(order(s));
        app.click("mLlTabFour");
        app.click("mTvAllOrder");
        for (int i = 0; i < states.length; i++) {
            // A null id clicks the row itself, which opens the detail screen.
            clickInRow(app, -1, orders.get(i).sn, null);
            assertEquals(OrderDetailActivity.class, app.current().getClass());
            TextView right = (TextView) app.view("mTvActionRight"), left = (TextView) app.view("mTvRemindDelivery");
            // The left text counts only while visible, so a hidden left button reads as null.
            String shownLeft = left.getVisibility() == View.VISIBLE ? left.getText().toString() : null;
            assertArrayEquals("state " + states[i], actions[i], new String[] {right.getText().toString(), shownLeft});
            // The detail is closed to get back to the list for the next order.
            app.current().finish();
            app.settle(300);
        }
    }

    @Test
    public void logisticsShowTheBackendsTracksInOrder() {
        AppDriver app = loggedIn();
        Store.Order sent = order(2);
        app.click("mLlTabFour");
        app.click("mClWaitGetGoods");
        // On a shipped row this button opens the logistics screen.
        clickInRow(app, 2, sent.sn, "tv_cancel");
        assertEquals(LogisticsActivity.class, app.current().getClass());
        RecyclerView list = (RecyclerView) app.view("mRvLogistics");
        // A very tall layout binds every row, so each position has a view holder below.
        AppDriver.layOut(list, 100000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mTvLogisticsContext)).getText().toString());
        }
        // The screen must list every Store track except the first, in the Store's order.
        assertEquals(store().tracks.subList(1, store().tracks.size()), shown);
        assertTrue(app.shows(sent.expressSn));
    }

    @Test
    public void refundIsCancelledAndAReturnNumberIsSubmitted() {
        AppDriver app = loggedIn();
        // Two paid orders, each with a refund in the Store.
        Store.Order undone = order(1), returned = order(1);
        Store.Refund undoneRefund = store().refund(undone.sn, "不想要了"), returnRefund = store().refund(returned.sn, "尺寸不合适");
        app.click("mLlTabFour");
        app.click("mClRefund");
        clickInRow(app, 4, undone.sn, "tv_orders_more");
        app.click("mTvCancelRefund");
        app.click("mTvConfirm");
        // Cancelling the refund must set it to -1 and clear the order's thType back to 0.
        assertEquals(-1, undoneRefund.state);
        assertEquals(0, undone.thType);
        assertFalse(sns(app, 4).contains(undone.sn));

        clickInRow(app, 4, returned.sn, "tv_orders_more");
        app.click("mTvFillLogistics");
        app.click("mTvCompany");
        // Picks the first express company, whose code is checked below.
        app.clickItem("mRvCommonList", 0);
        app.click("mBtnSubmit");
        // Submitting with no tracking number must stop at this message.
        assertEquals("请填写物流信息", ShadowToast.getTextOfLatestToast());
        app.type("mTvSendingNumValue", "SF20240001");
        app.click("mBtnSubmit");
        app.settle(700);
        assertEquals("SF20240001", returnRefund.expressSn);
        // The refund must store the first company's code along with the typed number.
        assertEquals(store().express.get(0).code, returnRefund.expressCode);
        assertTrue(app.shows("SF20240001"));
    }

    @Test
    public void commentWithTwoPicturesReachesTheBackend() throws Exception {
        // Permissions are granted before launch, so the picker opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = loggedIn();
        Store.Order received = order(3);
        app.click("mLlTabFour");
        app.click("mClWaitComment");
        clickInRow(app, 3, received.sn, "tv_orders_more");
        Activity comment = app.current();
        assertEquals(CommentActivity.class, comment.getClass());
        ((RatingBar) app.view("mRbDescription")).setRating(5);
        ((RatingBar) app.view("mRbLogisticsService")).setRating(4);
        ((RatingBar) app.view("mRbServiceAttitude")).setRating(3);
        // Submitting with no text must stop at the content message.
        app.click("mBtnSubmitComment");
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        // Two photos of 2048 and 3072 bytes, filled with 1s and 2s, so each upload can be matched
        // to its picture by content.
        byte[][] pictures = {new byte[2048], new byte[3072]};
        for (int i = 0; i < pictures.length; i++) {
            Arrays.fill(pictures[i], (byte) (i + 1));
            photo(i, pictures[i]);
        }
        RecyclerView grid = (RecyclerView) app.view("mRvCommentImg");
        // Lays out the image grid so cell 0 has a view holder to click.
        AppDriver.layOut(grid, 100000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_iv_image).performClick();
        app.settle(1000);
        Activity picker = app.current();
        assertEquals(PictureSelectorActivity.class, picker.getClass());
        RecyclerView photos = (RecyclerView) app.view("picture_recycler");
        // Lays out the picker's grid so every row is bound before the checks are clicked.
        AppDriver.layOut(photos, 100000);
        // newest first, after the camera cell: pick the first photo taken, then the second
        for (int row = photos.getAdapter().getItemCount() - 1; row > 0; row--) {
            photos.findViewHolderForAdapterPosition(row).itemView.findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        }
        app.click("picture_tv_ok");
        // Robolectric does not hand a finished activity's result to the one that started it: pass it on as Android does
        shadowOf(comment).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.type("mEdtInputComment", "釉色漂亮，包装结实");
        app.click("mBtnSubmitComment");
        app.settle(700);

        // Index 0 assumes the Store held no comment before this one.
        Store.Comment c = store().comments.get(0);
        assertEquals("釉色漂亮，包装结实", c.info);
        assertEquals(4, c.score);
        // The comment's pictures arrive as one comma-joined string of URLs, in the order they were
        // picked.
        String[] urls = c.pic.split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < urls.length; i++) {
            assertArrayEquals(pictures[i], store().uploads.get(urls[i].substring(urls[i].indexOf("uploads/"))));
        }
        // The order must also be flagged as commented.
        assertEquals(1, received.isComment);
    }

    /** A photo in the device's media store, as a camera app leaves it (the picker lists photos of 1 KB and more). */
    private static void photo(int i, byte[] bytes) throws Exception {
        // The photo is added through the app's content resolver, the same store the picker
        // queries.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo" + i + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.SIZE, bytes.length);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Robolectric's media store leaves media_type unset on insert
        values.clear();
        // The image type is set by an update on the row just inserted.
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        resolver.update(uri, values, null, null);
        // The store's own file path for the row is read back and the bytes are written there, so a
        // real file of the stated size exists.
        try (Cursor c = resolver.query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            // The store's directory may not exist yet on the test file system.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
        }
    }

    private static AppDriver loggedIn() {
        // Launches, waits out start-up and logs in.
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        return app;
    }

    /** An order of the logged-in user for the first goods, in the given state (2 and 3 shipped with tracks). */
    private static Store.Order order(int state) {
        Store s = store();
        // The whole order is built under the Store's lock, so it is complete before it is added to
        // the list.
        synchronized (s) {
            Store.Goods g = s.goods.get(0);
            Store.Spec spec = g.specs.get(0);
            Store.Order o = new Store.Order();
            o.id = ++s.nextId;
            o.sn = "T" + o.id;
            o.user = me();
            o.shop = g.shop;
            o.addDate = System.currentTimeMillis() / 1000;
            o.address = new Store.Address();
            o.address.name = "张三";
            o.address.tel = "13800000000";
            // Address parts are empty strings, not null.
            o.address.province = o.address.city = o.address.county = o.address.address = "";
            Store.Line l = new Store.Line();
            l.goods = g.id;
            l.amount = 1;
            l.spec = spec.key;
            l.specName = spec.name;
            l.title = g.title;
            l.pic = g.pic;
            l.price = spec.price;
            o.lines.add(l);
            // One unit of the spec's price, so total and pay are equal.
            o.total = o.pay = spec.price;
            // Index 0 puts the order at the front of the Store's list.
            s.orders.add(0, o);
            // payDate is set from state 1 up and ship() runs from state 2 up; state is assigned
            // after ship() so the order ends in exactly the requested state.
            if (state >= 1) o.payDate = o.addDate;
            if (state >= 2) s.ship(o.sn);
            o.state = state;
            return o;
        }
    }

    private static RecyclerView tab(AppDriver app, int state) {
        // Fragments without arguments are skipped; getInt gives 0 when "index" is missing, so such
        // a fragment would match state 0.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("index") == state) return f.getView().findViewById(R.id.mRvCommonList);
        }
        // Thrown when no fragment matches, e.g. when the current screen is not the orders screen.
        throw new IllegalStateException("no tab " + state);
    }

    /** The orders listed under the tab of that state. */
    private static List<String> sns(AppDriver app, int state) {
        OrderAdapter adapter = (OrderAdapter) tab(app, state).getAdapter();
        List<String> out = new ArrayList<>();
        // Reads until getItem returns null, so this depends on the adapter returning null past its
        // last item rather than throwing.
        for (int i = 0; adapter.getItem(i) != null; i++) out.add(adapter.getItem(i).orderSn);
        return out;
    }

    /** Clicks the button with that id (or the row itself) in the order's row of the tab of that state. */
    private static void clickInRow(AppDriver app, int state, String sn, String idName) {
        RecyclerView list = tab(app, state);
        // A very tall layout binds every row, so the order's row has a view holder.
        AppDriver.layOut(list, 100000);
        // indexOf gives -1 for an order number that is not listed; no view holder exists there, so
        // the click then fails.
        View row = list.findViewHolderForAdapterPosition(sns(app, state).indexOf(sn)).itemView;
        (idName == null ? row : row.findViewById(app.current().getResources().getIdentifier(idName, "id", app.current().getPackageName()))).performClick();
        app.settle(800);
    }
}
