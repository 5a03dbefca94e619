/*
 * Drives the Mine tab through AppDriver against the backend Store and checks both the screens and
 * the Store after each action. Records the screens read are built in the Store under its lock
 * before the screen that lists them is opened. Most tests launch, wait out start-up and log in
 * first, so that me() and the UserManager token name a Store user; the customer-service test
 * instead logs in from the goods page. The feedback test hands the picker's result back to the
 * feedback screen by hand.
 */
package cn.elveno.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.GoodsDetailActivity;
import cn.elveno.app.ui.activity.LoginActivity;
import cn.elveno.app.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.Store;
import unnamed.UserManager;

/** Mine tab, coupons, favourites, feedback, customer service, settings and log out. */
public class MineTest extends AppTestBase {
    @Test
    public void mineTabShowsTheLoggedInUser() {
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        String me = me();
        // The order keeps its default state; the badge check below counts state 0 orders of this
        // user in the Store, so it does not rely on this being the only one.
        Store.Order unpaid = new Store.Order();
        // The id comes from the shared nextId counter, and it is taken under the Store's lock
        // together with the insert.
        synchronized (store()) {
            unpaid.id = ++store().nextId;
            unpaid.sn = "M" + unpaid.id;
            unpaid.user = me;
            store().orders.add(unpaid);
        }
        app.click("mLlTabFour");
        app.settle(2000);
        // The expected nickname is looked up from the Store user behind the current session token,
        // not hard-coded.
        assertTrue(app.shows(store().byToken(UserManager.INSTANCE.getToken()).nickname));
        // Every order of this user in state 0 is counted, so the expected badge is whatever the
        // Store holds, e.g. "1" when this is the only one.
        long waitPay = store().orders.stream().filter(o -> o.user.equals(me) && o.state == 0).count();
        assertEquals(String.valueOf(waitPay), ((TextView) app.view("mTvPayMsgCount")).getText().toString());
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
            got.user = me();
            // Expiry is a Unix time in seconds, one day (86400 s) from now.
            got.expire = System.currentTimeMillis() / 1000 + 86400;
            store().userCoupons.add(got);
        }
        app.click("mLlTabFour");
        app.click("mLlMyCoupon");
        app.settle(2000);
        assertTrue(app.shows(store().coupons.get(0).title));
    }

    @Test
    public void myFavouritesListTheBackendsAndCancelOne() {
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        String me = me();
        Store.Goods first = store().goods.get(0), second = store().goods.get(1);
        synchronized (store()) {
            // Sets this user's favourites to exactly these two ids in this order, because the list
            // is compared whole after the cancel.
            store().favourites.put(me, new ArrayList<>(Arrays.asList(first.id, second.id)));
        }
        app.click("mLlTabFour");
        app.click("mLlMyCollect");
        app.settle(700);
        assertTrue(app.shows(first.title));
        assertTrue(app.shows(second.title));
        RecyclerView list = (RecyclerView) app.view("mRvCommonList");
        // Row 0 holds the first favourite; its cancel button is found inside the bound row and
        // clicked there.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel_collect).performClick();
        app.settle(700);
        // The Store must keep only the second id, and the list must drop the first title.
        assertEquals(Collections.singletonList(second.id), store().favourites.get(me));
        assertFalse(app.shows(first.title));
    }

    @Test
    public void feedbackWithOnePictureReachesTheBackend() throws Exception {
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        app.click("mLlTabFour");
        app.click("mLlMyAdviceFeed");
        // Selects the first entry of the advice list before the fields are filled.
        app.clickItem("mRvAdviceList", 0);
        app.type("mEdtPhone", "13800000000");
        app.type("mEdtContent", "太短了");
        // This first submit has a phone of eleven digits and a short content, and must stop at the
        // content message.
        app.click("mBtnSubmit");
        assertEquals(app.current().getString(R.string.advice_content), ShadowToast.getTextOfLatestToast());
        app.type("mEdtContent", "杯子的釉面有一处小瑕疵，希望改进包装");
        // This number has ten digits, one short of the first, so this submit must stop at the
        // phone message even though the content now passes.
        app.type("mEdtPhone", "2380000000");
        app.click("mBtnSubmit");
        assertEquals(app.current().getString(R.string.fill_wrong_phone), ShadowToast.getTextOfLatestToast());
        app.type("mEdtPhone", "13800000000");
        // Permissions are granted before the picture cell is tapped, so the picker opens without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The feedback screen is kept here because current() moves to the picker once it opens.
        Activity feedback = app.current();
        RecyclerView pictures = (RecyclerView) app.view("mRvAdviceImg");
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_iv_image).performClick();
        app.settle(300);
        Activity picker = app.current();
        assertEquals(PictureSelectorActivity.class, picker.getClass());
        // The picker opens but finds no media here (no MediaStore): hand back its result as it does, a compressed pick.
        File photo = File.createTempFile("cup", ".jpg");
        // The bytes begin with the JPEG start marker; the same bytes must come back out of the
        // Store's uploads.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        // The picker is finished first so the feedback screen is back on top when the result
        // arrives.
        picker.finish();
        app.settle(300);
        // putIntentResult builds the result intent with the one picked media, and receiveResult
        // delivers it to the feedback screen with RESULT_OK.
        shadowOf(feedback).receiveResult(picker.getIntent(), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        int before = store().feedbacks.size();
        app.click("mBtnSubmit");
        app.settle(700);
        assertEquals(before + 1, store().feedbacks.size());
        assertEquals(MainActivity.class, app.current().getClass());
        JsonObject sent = store().feedbacks.get(before);
        assertEquals("13800000000", sent.get("phone").getAsString());
        String pic = sent.get("pic").getAsString();
        // The path from "uploads/" on is the Store's key for the upload; the stored bytes must
        // match the temp file exactly.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), store().uploads.get(pic.substring(pic.indexOf("uploads/"))));
    }

    @Test
    public void customerServiceOpensQiyuWithTheGoodsCard() {
        Store.Goods cup = store().goods.get(2);
        // Opens the goods page straight from a deep link with no session.
        AppDriver app = launch(link("mmm://goods_detail?goods_id=" + cup.id));
        app.settle(2000);
        app.click("mIvCustom");
        // The first tap happens logged out; after mBtnLogin signs in, the second tap runs with a
        // session.
        app.click("mBtnLogin");
        app.settle(2000);
        app.click("mIvCustom");
        app.settle(1500);
        // The last consult source handed to Unicorn must carry this goods' title as its product
        // card.
        ConsultSource source = Unicorn.getLastServiceSource();
        assertEquals(cup.title, source.productDetail.getTitle());
        assertEquals(398069347L, source.groupId);
        assertEquals(GoodsDetailActivity.class, app.current().getClass());
    }

    @Test
    public void logOutEndsTheSessionOnTheBackendToo() {
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        // The token is read now, because logging out clears it locally.
        String token = UserManager.INSTANCE.getToken();
        app.click("mLlTabFour");
        app.click("mLlSetting");
        app.click("mTvLoginOut");
        app.click("mTvConfirm");
        app.settle(2000);
        assertFalse(UserManager.INSTANCE.isLogin());
        // The backend must drop the session too, not only the app.
        assertNull(store().byToken(token));
        assertEquals(MainActivity.class, app.current().getClass());
        // Without a session, tab three must lead to the login screen.
        app.click("mLlTabThree");
        assertEquals(LoginActivity.class, app.current().getClass());
    }
}
