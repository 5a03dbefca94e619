package unnamed;

public abstract class ValueSingle<T> extends SingleValueSource<T> {
    /**
     * Runs produce first, then delivers getValue to the observer, on every subscription.
     */
    @Override
    public final void subscribeActual(SingleValueObserver<? super T> observer) {
        produce(observer);
        observer.onValue(getValue());
    }

    public abstract void produce(SingleValueObserver<? super T> observer);
    public abstract T getValue();
}
