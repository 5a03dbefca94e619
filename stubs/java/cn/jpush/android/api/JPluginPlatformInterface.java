// Stand-in for JPush's JPluginPlatformInterface (vendor-channel plugin hooks); nothing to start without a device push channel.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPluginPlatformInterface {
    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
