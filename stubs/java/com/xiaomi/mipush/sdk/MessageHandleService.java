// Stand-in for MiPush's MessageHandleService (obfuscated static a(Context) drains its job queue); no MiPush jobs exist here.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MessageHandleService {
    public static void a(Context context) {
    }
}
