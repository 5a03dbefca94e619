// The start command (README): starts the backend stand-in, then the app from its launcher activity under
// Robolectric, optionally with a deep link, writes a PNG of the launcher screen, performs the given steps and
// writes a PNG of the screen and prints the toasts shown after each.
//   mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false \
//       [-Dlaunch.link=mmm://main_home?data=...] [-Dlaunch.steps="click:mIvBack;type:mEdtInput=cup;enter:mEdtInput;item:mRvCommonList:0;wait:2000"]
package cn.elveno.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LaunchApp {
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void launch() throws Exception {
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        // the person starting the app allows what it asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = AppDriver.launch(System.getProperty("launch.link"));
        shot(app, dir, 0);
        String[] steps = System.getProperty("launch.steps", "").trim().split(";");
        if (steps[0].isEmpty()) {
            // no steps: the launcher screen moves on by itself once its ad has run out
            Object launcher = app.current();
            for (int waited = 0; waited < 8000 && app.current() == launcher; waited += 100) app.settle(100);
            app.settle(2000);
            shot(app, dir, 1);
        }
        int n = 0;
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String[] p = step.split(":", 2);
            String arg = p.length > 1 ? p[1] : "";
            String view = arg.replaceAll("[:=].*", "");
            // a step's view may not be up yet: it is waited for, a few seconds at most
            if (!p[0].equals("wait") && !p[0].equals("push") && !p[0].equals("restart") && !p[0].equals("click?")) app.await(view, 8000);
            if (p[0].equals("click")) app.click(arg);
            else if (p[0].equals("click?")) app.clickIfShown(arg);
            else if (p[0].equals("type")) app.type(view, arg.substring(arg.indexOf('=') + 1));
            else if (p[0].equals("enter")) app.enter(arg);
            else if (p[0].equals("item")) app.clickItem(view, Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1)));
            else if (p[0].equals("tab")) app.clickTab(view, Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1)));
            else if (p[0].equals("rate")) app.rate(view, Float.parseFloat(arg.substring(arg.indexOf('=') + 1)));
            else if (p[0].equals("push")) app.push(arg);
            else if (p[0].equals("restart")) app.restart();
            else if (p[0].equals("wait")) app.settle(Long.parseLong(arg));
            else throw new IllegalArgumentException("unknown step " + step);
            app.settle(1000);
            shot(app, dir, ++n);
        }
    }

    private static void shot(AppDriver app, File dir, int n) throws Exception {
        File f = app.screenshot(dir, String.format("%02d-%s", n, app.current().getClass().getSimpleName()));
        System.out.println("screenshot: " + f.getAbsolutePath());
        for (String toast : app.newToasts()) System.out.println("toast: " + toast);
    }
}
