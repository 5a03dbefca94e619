/*
 * Gates Android log output behind two flags read once from app metadata; one shared instance
 * serves as both INSTANCE and Companion.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

public final class Logger2 {
    public static final Logger2 INSTANCE = new Logger2();
    public static final Logger2 Companion = INSTANCE;
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;

    static {
        // Both flags come from the same is_debug metadata key and replace their true initial
        // values when the class loads.
        debugEnabled = AppInfo.Companion.getMetaBoolean("is_debug");
        errorEnabled = AppInfo.Companion.getMetaBoolean("is_debug");
    }

    public final void debug(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public final void error(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (errorEnabled) {
            Log.e(tag, msg);
        }
    }

    public final void warn(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Warnings follow debugEnabled, not errorEnabled.
        if (debugEnabled) {
            Log.w(tag, msg);
        }
    }
}
