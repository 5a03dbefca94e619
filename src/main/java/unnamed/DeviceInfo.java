/*
 * Reports device facts: build model and OS release, locale, active network type, and a Wi-Fi MAC
 * address. The MAC address is cached in a shared instance that getInstance builds once, from the
 * first context it is given. getMacAddress on any instance, including INSTANCE, reads through that
 * shared instance. IMEI and MEID come back as fixed strings rather than from the device.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import cn.elveno.app.base.AppApplication;

public class DeviceInfo {

    public static final DeviceInfo INSTANCE = new DeviceInfo();
    /**
     * Set by the first getInstance call and never replaced, so contexts passed in later calls are
     * ignored.
     */
    public static DeviceInfo instance;
    public String macAddress;

    public DeviceInfo(Context context){

        // Any failure reading Wi-Fi info, such as a missing service or null connection info, is
        // logged, and the finally block still supplies a value.
        try{
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo mager =  wifiManager.getConnectionInfo();
            macAddress = mager.getMacAddress();
        } catch (Exception ex){
            Logger.logError(ex);
        } finally {
            // Runs after success or failure, so macAddress is never null or empty once
            // construction ends; a fixed fallback string is stored instead.
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "00:00:00:00:00:00";
            }
        }

    }

    /**
     * Used only for INSTANCE, whose macAddress stays null; this is why getMacAddress goes through
     * getInstance instead of reading the field.
     */
    private DeviceInfo() {
    }

    /**
     * The context is unused here and in getOsVersion; both values come from build constants.
     */
    public String getModel(Context context) {
        return Build.MODEL;
    }

    public String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public String getMacAddress() {
        return getInstance(AppApplication.Companion.getInstance()).macAddress;
    }

    public static DeviceInfo getInstance(Context context) {
        if(instance == null){
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public String getImei() {
        return "000000000000000";
    }

    public String getMeid() {
        return "000000000000000";
    }

    public String getMacAddress2() {
        return macAddress;
    }

    /**
     * Returns an empty string for a null context or if reading the configuration throws.
     */
    public static String getLocale(Context context) {
        String ret = "";
        try {
            if (context == null) {
                return ret;
            }
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable e) {
            return ret;
        }
    }

    public static NetworkType getNetworkType(Context context) {
        // Runs outside the try, so a null context throws instead of yielding NONE.
        ConnectivityManager manager = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Type 0 is mobile data and is refined by its subtype; type 1 is Wi-Fi. No active
            // network, or any other type, maps to NONE.
            if (info != null && info.getType() == 0) {
                return NetworkType.fromSubtype(info.getSubtype());
            } else if (info != null && info.getType() == 1) {
                return NetworkType.WIFI;
            } else {
                return NetworkType.NONE;
            }
        } catch (Exception e) {
            return NetworkType.NONE;
        }
    }
}
