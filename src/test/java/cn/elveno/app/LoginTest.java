/*
 * Covers logging in and the token: a guarded cart tab leads through the log-in screen to the cart,
 * each start replaces a stored token, a token the backend no longer knows logs the user out, and
 * the agreement tick controls the log-in button. Each test launches and settles first; the token
 * tests then log in through AppTestBase and relaunch.
 */
package cn.elveno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.LoginActivity;
import cn.elveno.app.ui.activity.MainActivity;
import org.junit.Test;
import unnamed.UserManager;

/** Log in through the WeChat stand-in, from a guarded tab; token upkeep. */
public class LoginTest extends AppTestBase {
    @Test
    public void cartTabLogsInThroughWeChatAndLandsOnTheCart() {
        AppDriver app = launch(null);
        app.settle(4000);
        app.click("mLlTabThree");
        assertEquals(LoginActivity.class, app.current().getClass());
        app.click("mBtnLogin");
        app.settle(3000);
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(UserManager.INSTANCE.isLogin());
        // The client's token must be one the backend store knows.
        assertNotNull(store().byToken(UserManager.INSTANCE.getToken()));
        assertTrue(app.shows("购物车"));
    }

    @Test
    public void startRefreshesTheStoredToken() {
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        String old = UserManager.INSTANCE.getToken();
        // A second launch with a longer settle gives the start-up token refresh time to finish.
        launch(null).settle(5000);
        assertNotEquals(old, UserManager.INSTANCE.getToken());
        assertNotNull(store().byToken(UserManager.INSTANCE.getToken()));
    }

    @Test
    public void rejectedTokenLogsTheUserOut() {
        AppDriver app = launch(null);
        app.settle(4000);
        logIn(app);
        synchronized (store()) {
            // Dropping the token from the store makes the backend reject it on the next start.
            store().tokens.remove(UserManager.INSTANCE.getToken());
        }
        launch(null).settle(5000);
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void untickingTheAgreementDisablesLogIn() {
        AppDriver app = launch(null);
        app.settle(4000);
        app.click("mLlTabFour");
        // One tap on the agreement tick from its start state must disable the log-in button.
        app.click("mIvProtocol");
        assertFalse(app.view("mBtnLogin").isEnabled());
    }
}
