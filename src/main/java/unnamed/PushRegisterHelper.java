/*
 * Registers the push client again on network changes, only while enabled and limited by elapsed
 * realtime, so a burst of changes registers once.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

public class PushRegisterHelper {
    public static volatile boolean enabled;
    public static long lastRegisterTime;

    public static void onNetworkChanged(Context context) {
        long lRealTime = SystemClock.elapsedRealtime();
        if (isEnabled()) {
            // Re-register at most once every five minutes
            long lastTime = PushRegisterHelper.lastRegisterTime;
            // A stamp of zero or less means the client has never registered. With a stamp of
            // 1,000,000 ms and now at 1,200,000 ms, 1,300,000 is later than now, so registration
            // is skipped.
            if (lastTime <= 0L || lastTime + 300000L <= lRealTime) {
                // The stamp moves forward even if no client is found below.
                PushRegisterHelper.lastRegisterTime = lRealTime;
                registerCos(context);
            }
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void registerCos(Context context) {
        PushClient pushClient = PushManager.getInstance(context).getPushClient(PushPlatform.ASSEMBLE_PUSH_COS);
        if (pushClient != null) {
            EventLogger.logMessage("ASSEMBLE_PUSH :  register cos when network change!");
            pushClient.register();
        }

    }
}
