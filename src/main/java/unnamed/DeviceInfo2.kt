/*
 * Reads device facts: OS release, manufacturer, model, Android ID, per-slot IMEIs, the first
 * non-loopback IPv4 address and the MAC of its interface. getImeis loops over the phone's slots
 * and builds a comma-joined string; getImei takes its first entry. On Android O and up, getImeis
 * calls the public getImei(slot); below that, it calls getImeiBySlot, which tries getImei(int) by
 * reflection and falls back to deviceId. getMacAddress depends on getLocalInetAddress to pick the
 * interface.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

/**
 * 设备相关信息工具类
 */
object DeviceInfo2 {

    //android系统版本号
    fun getOsVersion(context: Context): String {
        // The context is not used; the result is the same as the no-argument overload.
        return Build.VERSION.RELEASE
    }

    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * Example: "111,222" gives "111"; a string without a comma comes back whole.
     */
    fun getImei(context: Context): String = getImeis(context).substringBefore(",")

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    //设备生产厂家
    fun getManufacturer(context: Context): String {
        return Build.MANUFACTURER
    }


    //设备型号
    fun getModel(context: Context): String {
        return Build.MODEL
    }

    /**
     * 获取设备的多个IMEI，双卡就有2个，按照","分割
     */
    @SuppressLint("MissingPermission")
    fun getImeis(context: Context): String {
        // Each IMEI is followed by a comma; PriceTextHelper.trimLastChar is then applied to the
        // whole result.
        val sb = StringBuilder()
        var telephonyManager: TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // phoneCount sets how many slots are queried; zero slots leave the builder empty.
        val number =
            telephonyManager.phoneCount

        //卡槽数量
        for (i in 0 until number) {
            try {
                // On API 26 and above the public per-slot getImei is used; older versions go
                // through reflection.
                val imeiTemp: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    telephonyManager.getImei(i)
                } else {
                    getImeiBySlot(context, i)
                        ?: ""
                }
                sb.append(imeiTemp)
                sb.append(",")
                Logger2.INSTANCE.debug("DeviceUtils：", "sim卡imei-" + i + "=：" + imeiTemp)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        Logger2.INSTANCE.debug("DeviceUtils：", "卡槽数量：$number")

        return PriceTextHelper.trimLastChar(sb)
    }

    // 获取本地IP函数
    fun getLocalInetAddress(): InetAddress? {
        // Scans every interface's addresses for the first IPv4 one that is not loopback.
        var ip: InetAddress? = null
        try {
            //列举
            val enumeration: Enumeration<NetworkInterface>? =
                NetworkInterface.getNetworkInterfaces()
            if (enumeration != null) {
                while (enumeration.hasMoreElements()) {
                    val networkInterface: NetworkInterface = enumeration.nextElement()
                    val inetAddress: Enumeration<InetAddress> = networkInterface.getInetAddresses()
                    while (inetAddress.hasMoreElements()) {
                        ip = inetAddress.nextElement()
                        if (!ip!!.isLoopbackAddress && ip is Inet4Address) {
                            break
                        } else {
                            // Rejected addresses are cleared, so after the inner loop ip is
                            // non-null only on a match, which ends the outer loop.
                            ip = null
                        }
                    }

                    if (ip != null) {
                        break
                    }
                }
            } else {
                // A null interface list yields null; with no match, the result is also null.
                return null
            }
        } catch (ex: Exception) {
            Logger2.INSTANCE.error("EquipmentUtils", "getMac exception $ex")
            ex.printStackTrace()
        }
        return ip
    }

    fun getMacAddress(): String {
        var macStr = ""
        try {
            val ip: InetAddress? = getLocalInetAddress()
            if (ip == null) {
                return macStr
            }
            // Finds the interface that owns the chosen address; its hardware bytes become the MAC
            // string.
            val m = NetworkInterface.getByInetAddress(ip)
            // 获取 Mac 地址的字节数组
            val macArray: ByteArray = m.hardwareAddress
            val sb = StringBuffer()
            for (i in macArray.indices) {
                if (i != 0) {
                    sb.append(":")
                }
                // Masking with 0xff turns a signed byte into 0 to 255: byte -86 becomes "aa", 5
                // becomes "5" and is padded to "05", so bytes 0x00 and 0x1a give "00:1a".
                val str = Integer.toHexString(macArray[i].toInt() and 0xff)
                sb.append(if (str.length == 1) "0$str" else str)
            }
            // Assigned only after the whole loop, so any exception returns "" rather than a
            // partial MAC.
            macStr = sb.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return macStr
    }


    /**
     * Calls getImei(int) by reflection; on any failure it returns deviceId, which takes no slot
     * argument.
     */
    @SuppressLint("MissingPermission")
    fun getImeiBySlot(context: Context, slotId: Int): String? {
        val manager: TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            val method =
                manager.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
            return method.invoke(manager, slotId) as String
        } catch (e: java.lang.Exception) {
        }
        return manager.deviceId
    }
}
