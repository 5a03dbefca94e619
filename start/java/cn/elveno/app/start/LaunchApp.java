// The start command (README): starts the backend stand-in, then the app from its launcher activity under
// Robolectric, optionally with a deep link, performs the given steps and writes a PNG of the screen after each.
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
        app.settle(4000);
        shot(app, dir, 0);
        String[] steps = System.getProperty("launch.steps", "").split(";");
        int n = 0;
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String[] p = step.split(":", 2);
            String arg = p.length > 1 ? p[1] : "";
            if (p[0].equals("click")) app.click(arg);
            else if (p[0].equals("type")) app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else if (p[0].equals("enter")) app.enter(arg);
            else if (p[0].equals("item")) app.clickItem(arg.substring(0, arg.lastIndexOf(':')), Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1)));
            else if (p[0].equals("wait")) app.settle(Long.parseLong(arg));
            else throw new IllegalArgumentException("unknown step " + step);
            app.settle(1000);
            shot(app, dir, ++n);
        }
    }

    private static void shot(AppDriver app, File dir, int n) throws Exception {
        File f = app.screenshot(dir, String.format("%02d-%s", n, app.current().getClass().getSimpleName()));
        System.out.println("screenshot: " + f.getAbsolutePath());
    }
}
