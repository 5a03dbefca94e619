/*
 * Reads and writes values in named SharedPreferences files through the application instance, with
 * one getSharedPreferences lookup per call. The primitive getters fall back to false, 0 or an
 * empty string when the key is empty or missing. Whole objects are Java-serialized, Base64-encoded
 * and stored as a string under a key equal to the file name, so saveObject and getObject must use
 * the same name and each file holds one such object.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import cn.elveno.app.base.AppApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object PreferenceHelper {

    fun getBoolean2(fileName: String, key: String): Boolean {

        if (!TextUtils.isEmpty(key)) {
            val sharedPreferences = AppApplication.getInstance().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(key, false)
        }
        return false
    }

    fun getLong2(fileName: String, key: String): Long {

        if (!TextUtils.isEmpty(key)) {
            val sharedPreferences = AppApplication.getInstance().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE)
            return sharedPreferences.getLong(key, 0)
        }
        return 0
    }

    fun getString2(fileName: String, key: String): String {
        var value: String? = ""
        if (!TextUtils.isEmpty(key)) {
            val sharedPreferences = AppApplication.getInstance().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE)
            value = sharedPreferences.getString(key, "")
        }
        return value!!
    }

    /**
     * Only String, Int, Boolean, Float and Long are written; null or any other type leaves the
     * editor empty, and an empty key skips the file entirely. apply writes asynchronously.
     */
    @Synchronized
    fun putValue(fileName: String,key: String, `object`: Any?) {
        if (!TextUtils.isEmpty(key)) {
            val sharedPreferences = AppApplication.getInstance().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            if (`object` != null) {
                when (`object`) {
                    is String -> editor.putString(key, `object`)
                    is Int -> editor.putInt(key, `object`)
                    is Boolean -> editor.putBoolean(key, `object`)
                    is Float -> editor.putFloat(key, `object`)
                    is Long -> editor.putLong(key, `object`)
                }

                editor.apply()
            }
        }
    }

    private fun deserialize(str: String): Any? {
        // The input is the Base64 text written by serialize; any failure while reading the object
        // stream is printed and yields null.
        val mobileBytes = Base64.decode(str.toByteArray(), Base64.DEFAULT)
        val bais = ByteArrayInputStream(mobileBytes)
        var `object`: Any? = null
        try {
            val ois = ObjectInputStream(bais)
            `object` = ois.readObject()
            ois.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return `object`
    }

    @Synchronized
    fun saveObject(fileName: String,obj: Any) {
        val sharedPreferences = AppApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(fileName, serialize(obj))
        editor.apply()
    }

    /**
     * Returns null when nothing is stored under the file-name key. The cast to T is unchecked at
     * runtime because of erasure. If reading throws, the fresh instance built first is returned
     * instead, or null if newInstance itself failed.
     */
    fun <T> getObject(fileName: String, clazz: Class<T>): T? {
        var t: T? = null
        try {
            t = clazz.newInstance()
            val sharedPreferences = AppApplication.getInstance().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE)
            val email = sharedPreferences.getString(fileName, null)
            val value: Any?
            if (null != email) {
                value = deserialize(email)
                BundleValidator.validate(value)
            } else {
                value = null
            }
            return value as T?
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return t
    }

    private fun serialize(`object`: Any?): String? {
        val baos = ByteArrayOutputStream()
        try {
            val oos = ObjectOutputStream(baos)
            oos.writeObject(`object`)
            // Base64.DEFAULT inserts line breaks, which Base64.decode in deserialize accepts.
            val encoded = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))
            oos.close()
            return encoded
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Removes every key in the named file, including an object stored by saveObject.
     */
    fun clearPreferences(fileName: String) {
        val sharedPreferences = AppApplication.getInstance().getSharedPreferences(fileName,
                Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }


}
