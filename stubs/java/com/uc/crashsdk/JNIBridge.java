// Stand-in for UC crashsdk's JNIBridge: nativeLog writes to android.util.Log instead of the native crash log.
package com.uc.crashsdk;

import android.util.Log;

public class JNIBridge {
    public static int nativeLog(int level, String tag, String msg) {
        return Log.println(level, tag, msg);
    }
}
