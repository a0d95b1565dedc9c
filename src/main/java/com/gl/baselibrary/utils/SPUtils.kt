/*
 * Stores and reads simple values in one private SharedPreferences file. Objects and lists are kept
 * there as JSON strings through Gson. The file is opened lazily from the application instance, so
 * that instance must exist before the first call. Single setters use apply(), which writes
 * asynchronously. removeKey uses commit(), which writes synchronously and reports success.
 */
package com.gl.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences
import com.gl.baselibrary.base.application.BaseApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashSet

object SPUtils {
    private const val name = "App_Sp"
    /**
     * Opened on first access through BaseApplication.baseInstance, which must already be set by
     * then.
     */
    private val prefs: SharedPreferences by lazy {
        BaseApplication.baseInstance.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private val obtain: SharedPreferences
        get() = prefs

    /**
     * Each read of this property calls edit() and returns a new editor, so changes made through
     * two reads are not batched.
     */
    private val editor: SharedPreferences.Editor
        get() = prefs.edit()


    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return obtain.getBoolean(key, defaultValue)
    }

    /**
     * Returns defaultValue when the key is absent, which is "" unless one is given.
     */
    fun getString(key: String, defaultValue: String = ""): String? {
        return obtain.getString(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return obtain.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return obtain.getLong(key, defaultValue)
    }

    fun getHashSet(key: String): Set<String>? {
        return obtain.getStringSet(key, null)
    }

    /**
     * A missing or empty value gives an empty list; parsing into List<Any> turns JSON numbers into
     * Double.
     */
    fun getList(key: String): List<Any> {
        val json = obtain.getString(key, "")
        return if (json != "") {
            val type = object : TypeToken<List<Any>>() {}.type
            Gson().fromJson(json, type)
        } else emptyList()
    }

    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val data: String? = getString(key)
        // An absent key reads as "" through getString, so it lands here as null rather than
        // failing to parse.
        if (data != null && data.length > 0) {
            return GsonUtils.fromJson(data, clazz)
        }
        return null
    }

    fun <T> setObject(key: String, value: T) {
        setString(key, GsonUtils.toJson(value))
    }

    fun setBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun setString(key: String, value: String) {
        editor.putString(key, value).apply()
    }

    fun setInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    fun setLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
    }

    fun setHashSet(key: String, value: HashSet<String>) {
        editor.putStringSet(key, value).apply()
    }

    fun setList(key: String, value: List<Any>?) {
        // A null list returns early and leaves any stored value untouched.
        value ?: return
        editor.putString(key, Gson().toJson(value)).apply()
    }

    /**
     * Unlike the setters, commit() blocks until the write finishes and returns whether it
     * succeeded.
     */
    fun removeKey(key: String): Boolean {
        return editor.remove(key).commit()
    }

    fun remove(vararg keys: String) {
        if (keys.isNotEmpty()) {
            // edit() hands out a new editor on each call, so all removals go through one
            val prefsEditor = editor
            keys.forEach {
                prefsEditor.remove(it)
            }
            prefsEditor.apply()
        }
    }
}
