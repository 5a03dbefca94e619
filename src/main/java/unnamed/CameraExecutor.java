/*
 * Runs camera work on a reference-counted background thread. openAndPost counts a user in and
 * posts; release counts one out and quits the thread when the count reaches zero; post starts the
 * thread lazily. All state is guarded by lock, and the nested synchronized calls work because Java
 * monitors are reentrant.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class CameraExecutor {
    public static CameraExecutor instance;
    public HandlerThread thread;
    public Handler handler;
    public int openCount = 0;
    public final Object lock = new Object();

    public static CameraExecutor getInstance() {
        if (instance == null) {
            instance = new CameraExecutor();
        }
        return instance;
    }
    public void post(Runnable runnable) {
        synchronized (lock) {
            ensureThread();
            handler.post(runnable);
        }
    }

    public void openAndPost(Runnable runnable) {
        synchronized (lock) {
            ++openCount;
            post(runnable);
        }
    }

    public void release() {
        synchronized (lock) {
            --openCount;
            if (openCount == 0) {
                stopThread();
            }
        }
    }

    public final void stopThread() {
        synchronized (lock) {
            thread.quit();
            thread = null;
            handler = null;
        }
    }

    public final void ensureThread() {
        synchronized (lock) {
            if (handler == null) {
                // A thread is created only while at least one user has opened, so calling post
                // before any openAndPost throws here.
                if (openCount <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }
                thread = new HandlerThread("CameraThread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }
    }
}
