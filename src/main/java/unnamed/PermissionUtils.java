/*
 * Static helpers over AndroidX permission calls: hasPermission checks one permission against the
 * application context, and requestPermissions starts the system request, whose outcome reaches the
 * activity's onRequestPermissionsResult with the same requestCode.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限请求工具类
 */
public class PermissionUtils {

    /**
     * 判断是否能获取某权限
     *
     * @return true : 权限可以获取
     * false : 权限不可以获取
     */
    public static boolean hasPermission(Context context, String perm) {
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限时调用这个方法
     *
     * @param permissions 权限的数组
     * @param requestCode 请求的ID
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

}
