/*
 * Classifies a connection as none, Wi-Fi or a mobile generation. fromSubtype maps a
 * TelephonyManager network subtype to the matching mobile value.
 */
package unnamed;

import android.telephony.TelephonyManager;

/**
 * The kind of network DeviceInfo reports; a mobile network by its generation.
 */
public enum NetworkType {
    NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, MOBILE_UNKNOWN;

    /**
     * Only mobile values come out of this method; NONE and WIFI are never returned here.
     */
    public static NetworkType fromSubtype(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return MOBILE_3G;
            // LTE alone maps to MOBILE_4G, and NR alone maps to MOBILE_5G.
            case TelephonyManager.NETWORK_TYPE_LTE:
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_5G;
            // Any unlisted subtype, NETWORK_TYPE_UNKNOWN included, falls through to
            // MOBILE_UNKNOWN. For example, NETWORK_TYPE_GSM is not listed and gives
            // MOBILE_UNKNOWN.
            default:
                return MOBILE_UNKNOWN;
        }
    }
}
