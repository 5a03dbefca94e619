/*
 * Runnable that keeps a Context and, when run, hands it to the static MessageHandleService.a.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.mipush.sdk.MessageHandleService;

public final class ServiceStarter implements Runnable {
    public final Context context;

    public ServiceStarter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        MessageHandleService.a(this.context);
    }
}
