/*
 * Alternate Kotlin names for the event bus helper and the message event type.
 */
package unnamed

typealias EventBusManager = EventBusHelper
typealias EventBusUtil = EventBusHelper
typealias EventBusUtils = EventBusHelper
typealias EventBusModel = MessageEvent
typealias Event = MessageEvent
