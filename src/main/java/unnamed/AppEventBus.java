/*
 * An EventBusHelper under its own final name, adding no members.
 */
package unnamed;

public final class AppEventBus extends EventBusHelper {
}
