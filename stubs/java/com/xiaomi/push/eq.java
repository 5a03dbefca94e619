// Stand-in for MiPush's obfuscated com.xiaomi.push.eq (awake-info uploader: eq.a(Context).a(int way)); nothing is uploaded here.
package com.xiaomi.push;

import android.content.Context;

public class eq {
    private static final eq INSTANCE = new eq();

    public static eq a(Context context) {
        return INSTANCE;
    }

    public void a(int way) {
    }
}
