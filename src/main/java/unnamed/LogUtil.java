/*
 * Logging helpers with two routes. debug, warn, info and errorWithThrowable write to
 * android.util.Log only while DebugFlags.isDebug() is true. The WithTag methods always log: they
 * go to JNIBridge.nativeLog when CrashConfig.enabled is set, and to android.util.Log otherwise.
 */
package unnamed;

import android.util.Log;

import com.uc.crashsdk.JNIBridge;

/**
 * <pre>
 *     desc   : 日志工具类
 * </pre>
 */

public final class LogUtil {

  /**
   * Debug输出日志
   */
  public static void debug(final String arg) {
    // debug and warn always use the fixed tag "crashsdk" instead of a caller tag.
    if (DebugFlags.isDebug()) {
      Log.d("crashsdk", arg);
    }
  }

  /**
   * warn 警告
   */
  public static void warn(final String arg) {
    if (DebugFlags.isDebug()) {
      Log.w("crashsdk", arg);
    }
  }

  /**
   * warn 警告
   */
  public static void warnWithTag(final String tag, final String arg) {
    // CrashConfig.enabled is read on every call, so a change takes effect on the next message.
    if (CrashConfig.enabled) {
      JNIBridge.nativeLog(5, tag, arg);
    } else {
      Log.w(tag, arg);
    }
  }

  /**
   * error错误
   */
  public static void errorWithTag(final String tag, final String arg) {
    if (CrashConfig.enabled) {
      JNIBridge.nativeLog(6, tag, arg);
    } else {
      Log.e(tag, arg);
    }
  }

  /**
   * 普通信息
   */
  public static void info(final String tag, final String log) {
    if (DebugFlags.isDebug()) {
      Log.i(tag, log);
    }
  }

  /**
   * 普通信息
   */
  public static void infoWithTag(final String tag, final String arg) {
    if (CrashConfig.enabled) {
      JNIBridge.nativeLog(4, tag, arg);
    } else {
      Log.i(tag, arg);
    }
  }

  /**
   * 错误堆栈信息
   */

  public static void errorWithThrowable(final String tag, final String msg, final Throwable throwable) {
    if (DebugFlags.isDebug()) {
      // A null throwable falls back to the two-argument Log.e, so no stack trace is attached.
      if (throwable == null) {
        Log.e(tag, msg);
      } else {
        Log.e(tag, msg, throwable);
      }
    }
  }
}
