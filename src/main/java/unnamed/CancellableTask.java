/*
 * Runs a task over and over on an executor: each successful call resubmits itself and stores the
 * new future. dispose puts the DONE sentinel into both future slots and cancels whatever they
 * held. A future that arrives after disposal is cancelled on the spot, so a late resubmission
 * cannot keep the loop alive. runnerThread lets cancellation avoid interrupting the thread that is
 * running call itself.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class CancellableTask implements Callable<Void>, Disposable {
    /**
     * Sentinel placed in a slot on disposal and compared by identity.
     */
    public static final FutureTask<Void> DONE = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    public Thread runnerThread;
    public final Runnable task;
    public final ExecutorService executor;
    public final AtomicReference<Future<?>> firstFuture;
    public final AtomicReference<Future<?>> secondFuture;

    public CancellableTask(Runnable runnable, ExecutorService executor) {
        this.task = runnable;
        this.firstFuture = new AtomicReference<>();
        this.secondFuture = new AtomicReference<>();
        this.executor = executor;
    }

    /**
     * CAS loop that installs the future unless the slot already holds DONE; in that case the new
     * future is cancelled instead, with interruption only when the caller is not the running
     * thread.
     */
    public void setFirst(Future<?> future) {
        Future<?> current;
        do {
            current = this.firstFuture.get();
            if (current == DONE) {
                future.cancel(this.runnerThread != Thread.currentThread());
                return;
            }
        } while (!this.firstFuture.compareAndSet(current, future));
    }

    public void setSecond(Future<?> future) {
        Future<?> current;
        do {
            current = this.secondFuture.get();
            if (current == DONE) {
                future.cancel(this.runnerThread != Thread.currentThread());
                return;
            }
        } while (!this.secondFuture.compareAndSet(current, future));
    }

    @Override
    public void dispose() {
        boolean z = true;
        // getAndSet makes disposal one-shot per slot: a second dispose finds DONE and cancels
        // nothing.
        Future<?> f = this.firstFuture.getAndSet(DONE);
        if (!(f == null || f == DONE)) {
            f.cancel(this.runnerThread != Thread.currentThread());
        }
        Future<?> f2 = this.secondFuture.getAndSet(DONE);
        if (f2 != null && f2 != DONE) {
            if (this.runnerThread == Thread.currentThread()) {
                z = false;
            }
            f2.cancel(z);
        }
    }

    @Override
    public boolean isDisposed() {
        // Only the first slot is checked; dispose marks that slot first.
        return this.firstFuture.get() == DONE;
    }

    @Override
    public Void call() throws Exception {
        try {
            // Recorded so that setSecond, called from inside this run, cancels without
            // interrupting itself if disposal has already happened.
            this.runnerThread = Thread.currentThread();
            try {
                this.task.run();
                // Resubmit itself so the task keeps repeating on the executor
                setSecond(this.executor.submit(this));
            } catch (Throwable ex) {
                // A throwing task skips the resubmission, so the repetition stops once the error
                // is reported.
                RxJavaPlugins.onError(ex);
            }
            this.runnerThread = null;
            return null;
        } catch (Throwable th) {
            this.runnerThread = null;
            throw th;
        }
    }
}
