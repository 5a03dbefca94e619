/*
 * Push helpers: a global enabled flag, unregistering the Huawei push client when one exists, and a
 * timestamp in SharedPreferences that throttles reconnects. recordConnectTime writes the current
 * time, and shouldReconnect compares the clock against it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class MiPushHelper {

    public static boolean enabled = false;

    public static void unregisterHuaweiPush(Context context) {
        PushClient client =
                PushManager.getInstance(context).getPushClient(PushPlatform.ASSEMBLE_PUSH_HUAWEI);
        if (client != null) {
            client.unregister();
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Stores the time of the last connection.
     */
    public static synchronized void recordConnectTime(Context context) {
        SharedPreferences settings = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        settings.edit().putLong("last_connect_time", System.currentTimeMillis()).commit();
    }

    /**
     * True when no time was recorded (default -1) or when the recorded time is more than 5000 ms
     * away in either direction, so abs also treats a clock moved back as elapsed.
     */
    public static synchronized boolean shouldReconnect(Context context) {
        SharedPreferences settings = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        return Math.abs(System.currentTimeMillis() - settings.getLong("last_connect_time", -1L)) > 5000;
    }
}
