/*
 * Gives the static sendEvent name to EventBusHelper's post, handing over any event unchanged.
 */
package unnamed;

public final class MessageBus extends EventBusHelper {
    public static void sendEvent(Object event) {
        post(event);
    }
}
