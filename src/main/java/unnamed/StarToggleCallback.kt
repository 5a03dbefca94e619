/*
 * Observer used for like-toggle requests, adding nothing to ResultObserver.
 */
package unnamed

class StarToggleCallback: ResultObserver<List<Any>>()
