// Stand-in for MiPush's obfuscated com.xiaomi.push.fa: only its nested uploader interface fa.a is used.
package com.xiaomi.push;

import android.content.Context;

public class fa {
    public interface a {
        void uploader(Context context, hq item);
    }
}
