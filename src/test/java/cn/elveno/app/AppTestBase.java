package cn.elveno.app;

import android.net.Uri;
import cn.elveno.app.start.AppDriver;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.Backend;
import stubs.backend.Store;
import unnamed.UserManager;

/** Job tests: the app as the launcher starts it, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public abstract class AppTestBase {
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The app's screens end with each test, so that none of them answers the next test's events. */
    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    protected static Store store() {
        return Backend.start().store();
    }

    /** Logs in as a user does: the guarded Cart tab opens the log-in screen, which signs in through WeChat. */
    protected static void logIn(AppDriver app) {
        app.click("mLlTabThree");
        app.click("mBtnLogin");
        app.settle(3000);
    }

    /** A deep link that opens the home screen, then the inner mmm:// page as UrlRouter routes it. */
    protected static String link(String inner) {
        return "mmm://main_home?data=" + Uri.encode(inner);
    }

    /** The backend's id of the user the app is logged in as. */
    protected static String me() {
        return store().byToken(UserManager.INSTANCE.getToken()).id;
    }

    protected static AppDriver launch(String deepLink) {
        AppDriver app = AppDriver.launch(deepLink);
        app.settle(3000);
        return app;
    }
}
