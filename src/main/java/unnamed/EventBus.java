/*
 * Another name for EventBusHelper; its static methods use greenrobot's default bus.
 */
package unnamed;

public final class EventBus extends EventBusHelper {
}
