package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus over greenrobot's default bus. The other bus names (EventBus, MessageBus,
 * AppEventBus, EventDispatcher, ...) are this class.
 */
public class EventBusHelper {
    public static final EventBusHelper INSTANCE = new EventBusHelper();
    public static final EventBusHelper instance = INSTANCE;

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
