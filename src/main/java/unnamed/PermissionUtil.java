/*
 * Singleton whose hasPermission is true only when ContextCompat reports PERMISSION_GRANTED, which
 * is 0.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;

public final class PermissionUtil {
    public static final PermissionUtil INSTANCE = new PermissionUtil();

    public final boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
