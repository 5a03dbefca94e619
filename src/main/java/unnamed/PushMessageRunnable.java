/*
 * Captures a context and an intent so that PushMessageHandler.b(context, intent) runs later, on
 * whichever thread executes this Runnable.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.PushMessageHandler;

public final class PushMessageRunnable implements Runnable {

    public final Context context;
    public final Intent intent;

    public PushMessageRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        PushMessageHandler.b(this.context, intent);
    }
}
