package unnamed;

import android.app.Application;

/**
 * The start-up step AppApplication.onCreate calls between the refresh-layout and push set-up.
 * Every component the app is known to use is set up by the steps around it, so this step has
 * nothing of its own to do.
 */
public final class ComponentInitializer {

    private ComponentInitializer() {
    }

    public static void init(Application application) {
    }
}
