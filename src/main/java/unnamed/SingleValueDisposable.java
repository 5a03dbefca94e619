/*
 * Disposable holding one non-null value: dispose atomically takes the value out and passes it to
 * consume once, and a held value of null means disposed.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SingleValueDisposable<T> extends AtomicReference<T> implements Disposable {
    public static final long serialVersionUID = 6537757548749041217L;

    public abstract void consume(T t);

    public SingleValueDisposable(T t) {
        super(t);
        ObjectHelper.requireNonNull(t, "value is null");
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        T andSet;
        // The plain get() skips the write when already disposed; getAndSet lets only one of
        // several racing callers consume.
        if (get() != null && (andSet = getAndSet(null)) != null) {
            consume(andSet);
        }
    }
}
