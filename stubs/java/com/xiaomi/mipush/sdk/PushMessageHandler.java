// Stand-in for MiPush's PushMessageHandler (obfuscated static b(Context,Intent) handles a push intent); no MiPush messages arrive here.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class PushMessageHandler {
    public static void b(Context context, Intent intent) {
    }
}
