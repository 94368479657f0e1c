/*
 * Stores app settings as strings, booleans, integers and Gson-serialised objects in one private
 * SharedPreferences file named by PREF_NAME. The context-taking methods open that file on every
 * call, so they work without init, while getAccessToken and setAccessToken use the instance saved
 * by init and need init to have run first. Every write goes through apply, so the in-memory value
 * changes at once and the disk write happens later. The constants are the key names shared by
 * callers.
 */
package kr.co.renvavia.sdk.common.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

object BasePreference {
    private const val PREF_NAME = "kr.co.renvavia.common.preference"

    // 사용자 데이터
    const val USER_DATA: String = "USER_DATA"
    const val ACCESS_TOKEN: String = "ACCESS_TOKEN"
    const val ADS_ID:String = "ADS_ID"
    const val IS_FIRST_OPEN:String = "IS_FIRST_OPEN"
    const val NOTI_TOKEN:String = "NOTI_TOKEN"
    const val USR_IDX:String = "USR_IDX"
    const val GENDER:String = "GENDER"
    const val BIRTH_YEAR:String = "BIRTH"
    const val DOMAIN:String = "DOMAIN"
    const val USER_IP:String = "USER_IP"
    const val COMM:String = "COMM"

    // 광고
    const val MBR_ID:String= "MBR_ID"
    const val PLATFORM_ID = "PLATFORM_ID"
    const val AD_PUSH_YN:String= "AD_PUSH_YN"
    const val BANNER_YN:String="BANNER_YN"

    /**
     * Set only by init; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    private fun getPreference(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }


    private fun editor(context: Context): SharedPreferences.Editor {
        return getPreference(context).edit()
    }

    fun put(context: Context, key: String?, value: String?) {
        val editor = editor(context)
        editor.putString(key, value)
        editor.apply()
    }

    fun put(context: Context, key: String?, value: Boolean) {
        val editor = editor(context)
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun put(context: Context, key: String?, value: Int) {
        val editor = editor(context)
        editor.putInt(key, value)
        editor.apply()
    }

    @JvmStatic
    fun putObject(context: Context, key: String?, obj: Any?) {
        // A null object or a null or empty key throws IllegalArgumentException before anything is
        // written.
        require(obj != null) { "Object is null" }
        require(!(key == null || key == "")) { "Key is empty or null" }

        val gson = Gson()

        val editor = editor(context)
        editor.putString(key, gson.toJson(obj))
        editor.apply()
    }

    @JvmStatic
    fun <T> getObject(context: Context, key: String, type: Type?): T? {
        val preference = getPreference(context)
        val objectString = preference.getString(key, null)

        var `object`: T? = null

        // A missing key returns null; JSON that Gson cannot read as the given type is rethrown as
        // IllegalArgumentException.
        if (objectString != null) {
            val gson = Gson()
            try {
                `object` = gson.fromJson<T>(objectString, type)
            } catch (e: Exception) {
                throw IllegalArgumentException("Object stored with key " + key + " is instance of other class")
            }
        }

        return `object`
    }

    fun getValue(context: Context, key: String?, dftValue: String?): String? {
        var dftValue = dftValue
        // Any exception, such as a ClassCastException when the key holds a non-string value, falls
        // back to the default.
        try {
            dftValue = getPreference(context).getString(key, dftValue)
        } catch (e: Exception) {

        }
        return dftValue
    }

    @JvmStatic
    fun getValue(context: Context, key: String?, dftValue: Boolean): Boolean {
        var dftValue = dftValue
        try {
            // Boolean and integer reads use the same fallback, e.g. a key holding the string "yes"
            // read here returns dftValue.
            dftValue = getPreference(context).getBoolean(key, dftValue)
        } catch (e: Exception) {

        }
        return dftValue
    }

    fun getValue(context: Context, key: String?, dftValue: Int): Int {
        var dftValue = dftValue
        try {
            dftValue = getPreference(context).getInt(key, dftValue)
        } catch (e: Exception) {

        }
        return dftValue
    }

    fun remove(context: Context, key: String?) {
        val editor = editor(context)
        editor.remove(key)
        editor.apply()
    }

    /**
     * Clears every key in the file, the access token included.
     */
    fun removeAll(context: Context) {
        val editor = editor(context)
        editor.clear()
        editor.apply()
    }

    // 사용자 데이터
    fun getAccessToken(): String {
        // A missing token yields an empty string rather than null.
        return sharedPreferences.getString(ACCESS_TOKEN, "") ?: ""
    }
    fun setAccessToken(value: String) {
        sharedPreferences.edit().putString(ACCESS_TOKEN, value).apply()
    }
}
