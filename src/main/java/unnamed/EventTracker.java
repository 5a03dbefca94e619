/*
 * Forwards an analytics event id and its parameter map to MobclickAgent.onEventObject; instance
 * and INSTANCE refer to one shared object.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public final class EventTracker {

    public static final EventTracker instance = new EventTracker();
    public static final EventTracker INSTANCE = instance;

    public static void trackEvent(Context context, String eventId, Map<String, ? extends Object> param) {
        MobclickAgent.onEventObject(context, eventId, (Map) param);
    }
}
