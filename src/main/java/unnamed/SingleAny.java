package unnamed;

/**
 * Emits true as soon as the source emits an item that matches the predicate,
 * or false if the source completes without such an item.
 *
 * @param <T> the value type of the source
 */
public final class SingleAny<T> extends SingleStream<Boolean> implements StreamConvertible<Boolean> {

    public final StreamSource<T> source;

    public final Condition<? super T> predicate;

    public SingleAny(StreamSource<T> source, Condition<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(final SingleResultObserver<? super Boolean> observer) {
        source.subscribe(new AnyObserver<T>(observer, predicate));
    }

    /**
     * done ensures only one terminal signal goes downstream, after a match, error or completion.
     */
    public static final class AnyObserver<T> implements ItemObserver<T>, DisposableResource {

        public final Condition<? super T> predicate;

        public DisposableResource upstream;

        public final SingleResultObserver<? super Boolean> downstream;

        public boolean done;

        public AnyObserver(SingleResultObserver<? super Boolean> actual, Condition<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(DisposableResource d) {
            // Only a subscription that passes validate is stored and this observer forwarded
            // downstream.
            if (DisposalChecks.validate(this.upstream, d)) {
                this.upstream = d;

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

            // A throwing predicate cancels upstream and ends with that error; throwIfFatal runs
            // first.
            try {
                b = predicate.test(v);
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }

            if (b) {
                // Set before disposing and emitting, so later items, errors and completion are
                // ignored.
                done = true;
                upstream.dispose();
                downstream.onSuccess(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error after a terminal signal goes to ErrorUtil, since downstream already got its
            // one result.
            if (done) {
                ErrorUtil.onError(e);
                return;
            }

            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Completion without a match gives false; after a match it does nothing.
            if (!done) {
                done = true;
                downstream.onSuccess(false);
            }
        }
    }
}
