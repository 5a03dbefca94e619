/*
 * ThreadFactory that numbers threads with its own AtomicLong value, naming them prefix-1, prefix-2
 * and so on. It makes each thread a daemon at the configured priority. When useNamedThread is set,
 * it creates a NamedThread, which carries RxJava's NonBlockingThread marker, instead of a plain
 * Thread.
 */
package unnamed;

import io.reactivex.internal.schedulers.NonBlockingThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

    /**
     * Needed because AtomicLong is Serializable.
     */
    public static final long serialVersionUID = -7789753024099756196L;
    public final String namePrefix;

    public final int priority;
    public final boolean useNamedThread;

    public NamedThreadFactory(String namePrefix) {
      this(namePrefix, Thread.NORM_PRIORITY, false);
    }

    public NamedThreadFactory(String namePrefix, int priority) {
      this(namePrefix, priority, false);
    }

    public NamedThreadFactory(String namePrefix, int priority, boolean useNamedThread) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.useNamedThread = useNamedThread;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet starts from 0, so with prefix "io" the first thread is "io-1"; the count
        // stays distinct under concurrent calls.
        String newName = namePrefix + '-' + incrementAndGet();
        Thread t;
        if (useNamedThread) {
            t = new NamedThread(runnable, newName);
        } else {
            t = new Thread(runnable, newName);
        }
        t.setPriority(priority);
        // Daemon threads do not keep the JVM alive.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + namePrefix + "]";
    }

    /**
     * Thread tagged with the {@link ThreadMarker} interface.
     */
    public static final class NamedThread extends Thread implements NonBlockingThread {

        public NamedThread(Runnable r, String name) {
            super(r, name);
        }
    }
}
