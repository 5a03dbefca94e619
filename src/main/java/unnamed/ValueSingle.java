/*
 * Observable that, on each subscription, calls produce with the observer and then emits getValue
 * through onNext, in that order.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class ValueSingle<T> extends Observable<T> {
    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        produce(observer);
        observer.onNext(getValue());
    }

    public abstract void produce(Observer<? super T> observer);
    public abstract T getValue();
}
