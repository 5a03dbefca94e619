/*
 * Classifies the device's system build from system properties and the display id. getRomType
 * checks MIUI first, then Flyme, then the platform level, and caches the resulting code 1 to 4 in
 * a static field so later calls skip the lookups. getSystemProperty runs getprop in a child
 * process and returns its first output line, or null when the command cannot be run.
 */
package unnamed;

import com.luck.picture.lib.tools.StringUtils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {


    /**
     * 判断是否 Android L 以上版本
     *
     * @return true 代表是 Android L 或更高版本
     */
    public static boolean isAndroidLOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 判断是否Flyme4.0或者更高版本
     *
     * @return true是Flyme4.0或高级版本
     */
    public static boolean isFlymeV4OrLater() {
        return getFlymeVersion() >= 4;
    }

    /**
     * 判断是否Miui 4.0或者更高版本
     *
     * @return true是Miui4.0或者更高版本
     */
    public static boolean isMiuiV4OrLater() {
        String miui_version = getSystemProperty("ro.miui.ui.version.code");
        if (!TextUtils.isEmpty(miui_version)) {
            try {
                // A non-numeric property value falls through to false instead of throwing.
                if (Integer.parseInt(miui_version) >= 4) {
                    return true;
                }
            } catch (Exception ignored) {

            }
        }
        return false;
    }

    public static int getFlymeVersion() {
        String FLYME_DISPLAY_ID = android.os.Build.DISPLAY;
        if (!TextUtils.isEmpty(FLYME_DISPLAY_ID) && FLYME_DISPLAY_ID.contains("Flyme")) {
            // Strips the marker words and spaces, then keeps only the first character, so only a
            // single-digit major version is read; e.g. "Flyme OS 4.5.4" becomes "4.5.4" and then
            // "4".
            FLYME_DISPLAY_ID = FLYME_DISPLAY_ID.replaceAll("Flyme", "");
            FLYME_DISPLAY_ID = FLYME_DISPLAY_ID.replaceAll("OS", "");
            FLYME_DISPLAY_ID = FLYME_DISPLAY_ID.replaceAll(" ", "");
            FLYME_DISPLAY_ID = FLYME_DISPLAY_ID.substring(0, 1);
            return StringUtils.stringToInt(FLYME_DISPLAY_ID);
        } else {
            return 0;
        }

    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first line of output is kept.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            // The process is destroyed in every case, so no getprop child outlives the call.
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    public static int getMiuiVersionCode() {
        final String versionName = getSystemProperty("ro.miui.ui.version.code");
        if (!TextUtils.isEmpty(versionName)) {
            try {
                return Integer.parseInt(versionName);
            } catch (Exception ignored) {
                return 0;
            }
        }
        return 0;
    }

    public static Integer romType;

    public static int getRomType() {
        // Once romType is set it is returned as is, without rechecking the properties.
        Integer tempType = romType;
        if (tempType != null) {
            return tempType;
        }

        if (isMiuiV4OrLater()) {
            romType = 1;
        } else if (isFlymeV4OrLater()) {
            romType = 2;
        } else if (isAndroidLOrLater()) {
            romType = 3;
        } else {
            romType = 4;
        }

        return romType;
    }

}
