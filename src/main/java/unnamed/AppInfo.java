/*
 * Reads facts about the running app: its package name, its version name and values from the
 * manifest meta-data. All work lives in the nested Companion. The outer class holds a single
 * Companion under two names, plus a static getPackageName that forwards to it. Each lookup gets
 * its Context from AppApplication.companion.getInstance() at call time, so the application object
 * must already exist when any method runs.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.elveno.app.base.AppApplication;

public final class AppInfo {
    public static final Companion Companion = new Companion(null);
    /**
     * Same object as Companion, not a second instance.
     */
    public static final Companion INSTANCE = Companion;

    public static String getPackageName() {
        return Companion.getPackageName();
    }

    public AppInfo() {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getPackageName() {
            Context baseContext = AppApplication.companion.getInstance().getBaseContext();
            String packageName = baseContext.getPackageName();
            return packageName;
        }

        public final String getVersionName() {
            try {
                Context applicationContext = AppApplication.companion.getInstance().getApplicationContext();
                PackageManager packageManager = applicationContext.getPackageManager();
                // Uses flags 0 on this app's own package; a lookup failure is rethrown unchecked
                // through sneakyThrow rather than returned as null or empty.
                String versionName = packageManager.getPackageInfo(this.getPackageName(), 0).versionName;
                return versionName;
            } catch (Throwable throwable) {
                // sneakyThrow never returns normally; the throw keyword only tells the compiler
                // that this branch ends.
                throw sneakyThrow(throwable);
            }
        }

        public final boolean getMetaBoolean(String key) {
            boolean result = false;

            try {
                Context baseContext = AppApplication.companion.getInstance().getBaseContext();
                PackageManager packageManager = baseContext.getPackageManager();
                baseContext = AppApplication.companion.getInstance().getBaseContext();
                String packageName = baseContext.getPackageName();
                // 128 is PackageManager.GET_META_DATA, needed for applicationInfo.metaData to be
                // filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
                Bundle metaData = applicationInfo.metaData;
                result = metaData.getBoolean(key);
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            // Stays false when the lookup throws NameNotFoundException; a loaded Bundle without
            // the key also gives false, the getBoolean default.
            return result;
        }

        public final String getMetaString(String key) {
            String result = "";

            try {
                Context baseContext = AppApplication.companion.getInstance().getBaseContext();
                PackageManager packageManager = baseContext.getPackageManager();
                baseContext = AppApplication.companion.getInstance().getBaseContext();
                String packageName = baseContext.getPackageName();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
                Bundle metaData = applicationInfo.metaData;
                result = metaData.getString(key);
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            // The empty-string default survives only a NameNotFoundException; a key absent from a
            // loaded Bundle gives getString's null instead.
            return result;
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
