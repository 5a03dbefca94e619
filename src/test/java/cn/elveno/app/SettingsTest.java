/*
 * Runs account deletion, the update check and the notice page from the settings screen of a
 * freshly logged-in user, checking what the screens show and what the backend Store holds. The
 * update test changes the Store's latestVersion and puts null back in a finally block, so later
 * tests find the Store as before. The notice test drives the WebView callbacks by hand and calls
 * the page's JavaScript bridge by reflection, checking that it reports the session to the app's
 * own page and leaves the token out once another site's page starts.
 */
package cn.elveno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.AboutAppActivity;
import cn.elveno.app.ui.activity.CancellationDescActivity;
import cn.elveno.app.ui.activity.CancellationSuccessActivity;
import cn.elveno.app.ui.activity.MainActivity;
import cn.elveno.app.ui.activity.WebWithTitleActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Method;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import unnamed.AppInfo;
import unnamed.UpdateDialog;
import unnamed.UserManager;

/** Account deletion, about and update, in-app web pages. */
public class SettingsTest extends AppTestBase {
    private static AppDriver settingsOfANewUser() {
        // Launches, logs in and opens Settings from the Mine tab.
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        app.click("mLlTabFour");
        app.click("mLlSetting");
        return app;
    }

    @Test
    public void deletingTheAccountPurgesTheUserOnTheBackend() {
        AppDriver app = settingsOfANewUser();
        // The user's id is read before deletion so its absence from the Store can be checked
        // after.
        String me = me();
        app.click("mTvMyIdValue");
        app.click("mTvCancellation");
        app.click("mTvConfirm");
        assertEquals(CancellationDescActivity.class, app.current().getClass());
        // Without the box checked, the button only shows a message and the user stays in the
        // Store.
        app.click("mBtnCancellation");
        assertEquals("请先阅读《账户注销重要提示》", ShadowToast.getTextOfLatestToast());
        assertTrue(store().users.containsKey(me));
        app.click("mCbCheckItem");
        app.click("mBtnCancellation");
        app.settle(700);
        assertEquals(CancellationSuccessActivity.class, app.current().getClass());
        assertFalse(store().users.containsKey(me));
        app.click("mTvBack2Main");
        assertEquals(MainActivity.class, app.current().getClass());
        // The local session ends along with the backend's user.
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void updateCheckOffersANewerVersionElseSaysItIsTheLatest() {
        AppDriver app = settingsOfANewUser();
        app.click("mTvAboutApp");
        assertEquals(AboutAppActivity.class, app.current().getClass());
        try {
            // The same version as the app, so the check must say it is already the latest.
            store().latestVersion = AppInfo.Companion.getVersionName();
            app.click("mTvCheckAppUpdate");
            app.settle(400);
            assertEquals("当前已经是最新版本了", ShadowToast.getTextOfLatestToast());
            // A higher version, so an UpdateDialog must show the Store's description.
            store().latestVersion = "9.9.9";
            app.click("mTvCheckAppUpdate");
            app.settle(400);
            assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            assertTrue(app.shows(store().updateDescription));
        } finally {
            // Put back even when an assertion fails.
            store().latestVersion = null;
        }
    }

    @Test
    public void noticeOpensAsAPageWithItsTitleAndTheBridgeKnowsTheUser() throws Exception {
        AppDriver app = settingsOfANewUser();
        app.click("mTvAboutApp");
        app.settle(400);
        app.click("mTvNotification");
        assertEquals(WebWithTitleActivity.class, app.current().getClass());
        WebView page = (WebView) app.view("mWvProtocolWeb");
        ShadowWebView web = shadowOf(page);
        assertTrue(web.getLastLoadedUrl().endsWith("h5/notice"));
        // Robolectric's WebView loads nothing: report the page's start and title as the WebView does.
        web.getWebViewClient().onPageStarted(page, web.getLastLoadedUrl(), null);
        page.getWebChromeClient().onReceivedTitle(page, "平台公告");
        assertTrue(app.shows("平台公告"));
        // The bridge is looked up under the name the page uses, "webApp".
        Object bridge = web.getJavascriptInterface("webApp");
        Method getUserMsg = bridge.getClass().getMethod("getUserMsg");
        // Without this annotation the page's JavaScript could not call getUserMsg.
        assertTrue(getUserMsg.isAnnotationPresent(JavascriptInterface.class));
        JsonObject msg = JsonParser.parseString((String) getUserMsg.invoke(bridge)).getAsJsonObject();
        String token = msg.get("token").getAsString();
        // userId must be the id of the Store user behind the token, and the token must be the
        // current session's.
        assertEquals(store().byToken(token).id, msg.get("userId").getAsString());
        assertEquals(UserManager.INSTANCE.getToken(), token);
        // a page of another site, reached from a link on this one, learns nothing of the user
        web.getWebViewClient().onPageStarted(page, "https://example.org/", null);
        assertFalse(((String) getUserMsg.invoke(bridge)).contains(token));
    }
}
