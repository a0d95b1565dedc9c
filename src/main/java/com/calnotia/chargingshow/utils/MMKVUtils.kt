/*
 * Keeps app settings in one multi-process MMKV store that opens lazily on first access and is
 * shared by every method here. Booleans, ints, longs and strings go straight to MMKV, while lists
 * and objects are stored as Gson JSON strings and read back through getString, so a missing or
 * empty entry yields an empty list or null.
 */
package com.calnotia.chargingshow.utils

import android.content.Context
import com.gl.baselibrary.utils.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnotia.chargingshow.app.App
import com.tencent.mmkv.MMKV

object MMKVUtils {

    /**
     * lazy in its default synchronized mode runs MmkvProvider once, so all callers and threads
     * share the same store handle.
     */
    private val mmkvInstance by lazy(MmkvProvider)

    private fun getMmkv(): MMKV {
        return mmkvInstance
    }

    /**
     * Opens the store now, right after MMKV.initialize, instead of on first use.
     */
    fun init() {
        getMmkv()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMmkv().decodeBool(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return getMmkv().decodeInt(key, defaultValue)
    }

    inline fun <reified T> getList(key: String): List<T> {
        // A missing key and a stored empty string both give an empty list rather than a Gson
        // error. T is reified, so Gson builds elements of T rather than maps.
        val jsonString = getString(key)
        return if (jsonString.isNullOrEmpty()) {
            emptyList()
        } else {
            val type = object : TypeToken<List<T>>() {}.type
            Gson().fromJson(jsonString, type)
        }
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return getMmkv().decodeLong(key, defaultValue)
    }

    /**
     * Returns null both for a missing key and for a stored empty string, since getString falls
     * back to an empty default.
     */
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = getString(key)
        if (!json.isNullOrEmpty()) {
            return GsonUtils.fromJson(json, clazz)
        }
        return null
    }

    fun getString(key: String, defaultValue: String = ""): String? {
        return getMmkv().decodeString(key, defaultValue)
    }

    fun importSharedPreferences() {
        val appSharepreference = App.instance.getSharedPreferences("App_Sp", Context.MODE_PRIVATE)
        getMmkv().importFromSharedPreferences(appSharepreference)
        // Clearing the old preferences after the copy leaves nothing for a later call to import,
        // so newer MMKV values are not overwritten with old ones.
        appSharepreference.edit().clear().apply()
    }

    fun remove(vararg keys: String) {
        if (keys.isNotEmpty()) {
            for (key in keys) getMmkv().removeValueForKey(key)
            getMmkv()
        }
    }

    fun removeKey(key: String) {
        getMmkv().removeValueForKey(key)
    }

    fun setBoolean(key: String, value: Boolean) {
        getMmkv().encode(key, value)
    }

    fun setInt(key: String, value: Int) {
        getMmkv().encode(key, value)
    }

    fun setList(key: String, value: List<*>?) {
        // A null list leaves any stored value untouched rather than clearing it.
        if (value == null) return
        getMmkv().encode(key, Gson().toJson(value))
    }

    fun setLong(key: String, value: Long) {
        getMmkv().encode(key, value)
    }

    fun <T> setObject(key: String, value: T) {
        setString(key, GsonUtils.toJson(value))
    }

    fun setString(key: String, value: String) {
        getMmkv().encode(key, value)
    }

    // Kotlin 单例写法
    private object MmkvProvider : () -> MMKV {
        override fun invoke(): MMKV {
            // The !! turns a null store into an exception on first access instead of handing out a
            // null handle.
            return MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)!!
        }
    }
}
