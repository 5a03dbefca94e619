/*
 * Applies status bar layout and icon-colour settings to an activity's window, picking a route by
 * the value from RomUtils.getRomType. One route uses only system UI visibility flags through
 * setStatusBarDarkMode. The two reflection routes first apply setDefaultStatusBar, then set a
 * vendor window flag, and fall back to setStatusBarDarkMode when reflection throws. Across the
 * methods paramBoolean4 selects the flagged variant, and paramBoolean1 and paramBoolean2 choose
 * between layout variants.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setStatusBarDarkMode(Activity paramActivity, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4) {
        // Any exception is caught and ignored.
        try {
            // With paramBoolean3 false the layout cases are skipped and only 8192 or the plain
            // visible value is set.
            if (paramBoolean3) {
                Window localWindow = paramActivity.getWindow();

                // Below Lollipop nothing is set when paramBoolean3 is true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if ((paramBoolean1) && (paramBoolean2)) {
                        // In each pair the M-and-paramBoolean4 value is the other plus 8192 (8448
                        // = 256 + 8192, 9472 = 1280 + 8192), the same 8192 that is set alone in
                        // the paramBoolean3-false branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && paramBoolean4) {
                            localWindow.getDecorView().setSystemUiVisibility(8448);
                        } else {
                            localWindow.getDecorView().setSystemUiVisibility(256);
                        }
                    } else if ((paramBoolean1) || (paramBoolean2)) {
                        // paramBoolean1 true with paramBoolean2 false sets nothing; paramBoolean2
                        // alone gets the same values as both false.
                        if ((paramBoolean1 == false) && (paramBoolean2)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && paramBoolean4) {
                                localWindow.getDecorView().setSystemUiVisibility(9472);
                            } else {
                                localWindow.getDecorView().setSystemUiVisibility(1280);
                            }
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && paramBoolean4) {
                        localWindow.getDecorView().setSystemUiVisibility(9472);
                    } else {
                        localWindow.getDecorView().setSystemUiVisibility(1280);
                    }
                }
            } else {
                View localView = paramActivity.getWindow().getDecorView();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && paramBoolean4) {
                    localView.setSystemUiVisibility(8192);
                } else {
                    localView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    public static boolean setMeizuStatusBar(Activity paramActivity, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4) {
        if (paramActivity != null) {
            // Runs before the reflection, so the layout flags are set whichever way the icon flag
            // is then applied.
            setDefaultStatusBar(paramActivity, paramBoolean1, paramBoolean2);

            /*
            * 通过反射设置魅族的状态栏深色图标标志, 失败时使用标准处理并返回 false.
            * */
            try {
                WindowManager.LayoutParams localLayoutParams = paramActivity.getWindow().getAttributes();
                Field localField1 = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field localField2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                localField1.setAccessible(true);
                localField2.setAccessible(true);
                int v1 = localField1.getInt(null); //MEIZU_FLAG_DARK_STATUS_BAR_ICON
                int v2 = localField2.getInt(localLayoutParams); //原生状态
                //condition?:如果condition为真，则取值expr1, 否则取值expr2
                int v3 = paramBoolean4 ? v2 | v1 : (v1 ^ -1) & v2;
                // Only the bit in v1 changes: with v1 = 4 and v2 = 6, setting gives 6 | 4 = 6 and
                // clearing gives ~4 & 6 = 2; the other meizuFlags bits are kept.
                localField2.setInt(localLayoutParams, v3);
                paramActivity.getWindow().setAttributes(localLayoutParams);
            } catch (Exception localException1) {
                setStatusBarDarkMode(paramActivity, paramBoolean1, paramBoolean2, paramBoolean3, paramBoolean4);
                // False reports that the reflection route failed and the standard flags were used
                // instead.
                return false;
            }

            /*
            * Flyme 7 及以上还需使用标准处理
            * */
            try {
                // Also applies the standard flags on top of the vendor flag; if the version lookup
                // throws, they are applied anyway. True is returned in both cases.
                if (RomUtils.getFlymeVersion() >= 7) {
                    setStatusBarDarkMode(paramActivity, paramBoolean1, paramBoolean2, paramBoolean3, paramBoolean4);
                }
            } catch (Exception localException2) {
                setStatusBarDarkMode(paramActivity, paramBoolean1, paramBoolean2, paramBoolean3, paramBoolean4);
            }
            return true;
        }

        return false;
    }

    /**
     * 根据 ROM 类型设置状态栏（带兼容性）
     */
    public static void setAutoStatusBar(Activity paramActivity, boolean paramWindow, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3) {
        // Values other than 1, 2 and 3 match no case, so nothing is changed. The caller's
        // arguments are passed on in order, with paramWindow becoming the first layout switch.
        int v = RomUtils.getRomType();

        switch (v) {
            case 3:
                setStatusBarDarkMode(paramActivity, paramWindow, paramBoolean1, paramBoolean2, paramBoolean3);
                break;
            case 2:
                setMeizuStatusBar(paramActivity, paramWindow, paramBoolean1, paramBoolean2, paramBoolean3);
                break;
            case 1:
                // At version code 7 or above the standard flags are used; below it, the reflection
                // route.
                if (RomUtils.getMiuiVersionCode() >= 7) {
                    setStatusBarDarkMode(paramActivity, paramWindow, paramBoolean1, paramBoolean2, paramBoolean3);
                } else {
                    setMiuiStatusBar(paramActivity, paramWindow, paramBoolean1, paramBoolean2, paramBoolean3);
                }
                break;
        }
    }


    public static boolean setMiuiStatusBar(Activity paramActivity, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4) {
        setDefaultStatusBar(paramActivity, paramBoolean1, paramBoolean2);
        Window paramWindow = paramActivity.getWindow();
        Class<?> windowClass = paramWindow.getClass();
        try {
            Class<?> lpc = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = lpc.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // Static field, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(lpc);
            Method extraFlagField = windowClass.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is darkModeFlag either way; paramBoolean4 only decides whether
            // the first argument is darkModeFlag or 0.
            extraFlagField.invoke(paramActivity.getWindow(), paramBoolean4 ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            setStatusBarDarkMode(paramActivity, paramBoolean1, paramBoolean2, paramBoolean3, paramBoolean4);
            return false;
        }
    }

    /**
     * 设置默认的状态栏
     */
    public static void setDefaultStatusBar(Activity paramActivity, boolean paramBoolean1, boolean paramBoolean2) {
        // Below Jelly Bean this does nothing. paramBoolean1 true with paramBoolean2 false also
        // sets nothing, and paramBoolean2 alone gets the same flags as both false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if ((paramBoolean1) && (paramBoolean2))
                paramActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            else if ((paramBoolean1) || (paramBoolean2)) {
                if ((paramBoolean1) == false && (paramBoolean2))
                    paramActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else
                paramActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


}
