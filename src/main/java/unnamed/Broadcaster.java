/*
 * Wraps the LocalBroadcastManager of a context so callers can send an Intent inside the app
 * process. getInstance builds a new wrapper on each call, and send delivers through it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends an in-app broadcast (LocalBroadcastManager).
 */
public final class Broadcaster {
    private final LocalBroadcastManager manager;

    private Broadcaster(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static Broadcaster getInstance(Context context) {
        return new Broadcaster(LocalBroadcastManager.getInstance(context));
    }

    public void send(Intent intent) {
        manager.sendBroadcast(intent);
    }
}
