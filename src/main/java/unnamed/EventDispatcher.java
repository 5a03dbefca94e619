/*
 * Another name for EventBusHelper that adds nothing; its statics reach the default bus.
 */
package unnamed;

public final class EventDispatcher extends EventBusHelper {
}
