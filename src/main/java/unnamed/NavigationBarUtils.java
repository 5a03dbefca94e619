/*
 * Sets the system navigation bar color of an activity's window or of a given window.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

public class NavigationBarUtils {
    //设置底部导航栏状态
    public static void setNavigationBarColor(Activity paramActivity, int paramInt){
        setNavigationBarColor(paramActivity.getWindow(), paramInt);
    }

    //设置底部导航栏状态
    public static void setNavigationBarColor(Window paramWindow, int paramInt){
        // Window.setNavigationBarColor exists from API 21, so on older devices this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            paramWindow.setNavigationBarColor(paramInt);
        }
    }
}
