/*
 * Logging sink that takes a message, with or without an accompanying throwable.
 */
package unnamed;

public interface AppLogger {
    void log(String message);

    void log(String message, Throwable throwable);
}
