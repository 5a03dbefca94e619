/*
 * Runnable whose run calls run on the task stored at construction.
 */
package unnamed;

public class WrappedRunnable implements Runnable {
    public final com.xiaomi.push.bh task;

    public WrappedRunnable(Dispatcher dispatcher, com.xiaomi.push.bh task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.run();
    }
}
