/*
 * subscribeActual wraps the Single's observer in an AnyObserver and subscribes it to the source,
 * so each source item is tested in AnyObserver.onNext. The done flag makes the outcome one-shot:
 * the first match, completion or error sets it, and later signals are ignored or sent to
 * RxJavaPlugins. fuseToObservable lets a chain that wants an Observable skip the Single and use
 * ObservableAny with the same source and predicate.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableAny;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Emits true as soon as the source emits an item that matches the predicate,
 * or false if the source completes without such an item.
 *
 * @param <T> the value type of the source
 */
public final class SingleAny<T> extends Single<Boolean> implements FuseToObservable<Boolean> {

    public final ObservableSource<T> source;

    public final Predicate<? super T> predicate;

    public SingleAny(ObservableSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super Boolean> observer) {
        source.subscribe(new AnyObserver<T>(observer, predicate));
    }

    @Override
    public Observable<Boolean> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new ObservableAny<T>(source, predicate));
    }

    public static final class AnyObserver<T> implements Observer<T>, Disposable {

        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public final SingleObserver<? super Boolean> downstream;

        public boolean done;

        public AnyObserver(SingleObserver<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second upstream, which keeps the first subscription in place.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Downstream receives this wrapper, so its dispose and isDisposed reach the
                // upstream.
                downstream.onSubscribe(this);

            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T v) {
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(v);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is disposed before onError so the source stops emitting to an observer
                // that has already failed.
                upstream.dispose();
                onError(e);
                return;
            }

            if (b) {
                // done is set before disposing so that items the source still delivers are
                // ignored. Example: predicate isEven on 1, 4, 6 succeeds with true at 4 and drops
                // 6.
                done = true;
                upstream.dispose();
                downstream.onSuccess(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error after a terminal signal goes to RxJavaPlugins.onError, since downstream
            // already got its one result.
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }

            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // Example: isEven on 1, 3 and then completion gives false; an empty source also
                // gives false.
                downstream.onSuccess(false);
            }
        }
    }
}
