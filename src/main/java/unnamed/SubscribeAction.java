/*
 * Pushes values into an ObservableEmitter and may throw any Exception.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

public interface SubscribeAction<T> {
    public void subscribe(ObservableEmitter<T> emitter)
            throws Exception;
}
