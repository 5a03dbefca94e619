/*
 * Subscribes to a source Flowable on a scheduler worker. The downstream gets its subscription
 * first, and subscription to the source is then scheduled. Requests made before the source answers
 * build up in a counter and are drained once an upstream arrives. When eager is true, requests
 * made off the worker thread are rescheduled onto it. Terminal events and cancel dispose the
 * worker.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerSubscribeOn<T> extends Flowable<T> {
    public final Flowable<T> source;
    public final boolean eager;
    public final Scheduler scheduler;

    public SchedulerSubscribeOn(Flowable<T> source, Scheduler scheduler, boolean eager) {
        this.source = source;
        this.scheduler = scheduler;
        this.eager = eager;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // One worker per subscriber; it runs both the source subscription and any rescheduled
        // requests.
        Scheduler.Worker w = this.scheduler.createWorker();
        SubscribeOnSubscriber<T> sos = new SubscribeOnSubscriber<>(s, w, this.source, this.eager);
        // onSubscribe comes before schedule, so the downstream may request or cancel before the
        // source is subscribed.
        s.onSubscribe(sos);
        w.schedule(sos);
    }

    /**
     * The inherited Thread value is the worker thread that subscribed to the source, set in run.
     */
    public static final class SubscribeOnSubscriber<T> extends AtomicReference<Thread> implements FlowableSubscriber<T>, Subscription, Runnable {
        public static final long serialVersionUID = 8094547886072529208L;
        public final Subscriber<? super T> downstream;
        public final boolean nonScheduled;
        public final AtomicLong requested;
        public Publisher<T> source;
        public final Scheduler.Worker worker;
        public final AtomicReference<Subscription> upstream = new AtomicReference<>();

        public SubscribeOnSubscriber(Subscriber<? super T> downstream, Scheduler.Worker worker, Publisher<T> source, boolean requestOn) {
            this.downstream = downstream;
            this.worker = worker;
            this.source = source;
            this.requested = new AtomicLong();
            this.nonScheduled = !requestOn;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Only the first upstream is kept; pending demand is then taken out with getAndSet(0)
            // and forwarded once.
            if (SubscriptionHelper.setOnce(this.upstream, s)) {
                long r = this.requested.getAndSet(0);
                if (r != 0) {
                    requestUpstream(r, s);
                }
            }
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
            this.worker.dispose();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
            this.worker.dispose();
        }

        @Override
        public void request(long n) {
            // Only positive amounts proceed.
            if (SubscriptionHelper.validate(n)) {
                Subscription s = this.upstream.get();
                if (s != null) {
                    requestUpstream(n, s);
                    return;
                }
                // No upstream yet: remember the amount and flush it if one arrived meanwhile
                BackpressureHelper.add(this.requested, n);
                // getAndSet(0), here and in onSubscribe, sends buffered demand exactly once:
                // request(5) before an upstream exists leaves 5 pending, and whichever side drains
                // first sends 5 while the other reads 0.
                Subscription s2 = this.upstream.get();
                if (s2 != null) {
                    long r = this.requested.getAndSet(0);
                    if (r != 0) {
                        requestUpstream(r, s2);
                    }
                }
            }
        }

        @Override
        public void cancel() {
            SubscriptionHelper.cancel(this.upstream);
            this.worker.dispose();
        }

        @Override // java.lang.Runnable
        public void run() {
            // Recorded before subscribing, so requests made synchronously inside subscribe go
            // straight upstream.
            lazySet(Thread.currentThread());
            Publisher<T> p = this.source;
            // Set to null so the publisher is not held once subscribed.
            this.source = null;
            p.subscribe(this);
        }

        public void requestUpstream(long n, Subscription s) {
            // The request goes direct when eager is false or the caller is already the worker
            // thread; otherwise it is moved to the worker.
            if (this.nonScheduled || Thread.currentThread() == get()) {
                s.request(n);
            } else {
                this.worker.schedule(new RequestRunnable(s, n));
            }
        }

        public static final class RequestRunnable implements Runnable {
            public final Subscription subscription;
            public final long amount;

            public RequestRunnable(Subscription s, long amount) {
                this.subscription = s;
                this.amount = amount;
            }

            @Override
            public void run() {
                this.subscription.request(this.amount);
            }
        }
    }
}
