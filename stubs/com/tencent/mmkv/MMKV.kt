// Stand-in for MMKV (com.tencent:mmkv): its native library cannot load on the JVM; this one keeps values in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

/**
 * A key-value store with MMKV's calls, kept in the SharedPreferences file named after its id, of
 * the context the app last initialized MMKV with.
 */
class MMKV private constructor(private val id: String, private val prefsMode: Int) {

    private val prefs: SharedPreferences get() = context!!.getSharedPreferences(id, prefsMode)

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    /** Copies every entry of preferences in; returns how many were copied. */
    fun importFromSharedPreferences(preferences: SharedPreferences): Int {
        val all = preferences.all
        val editor = prefs.edit()
        for ((key, value) in all) {
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
                is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
            }
        }
        editor.commit()
        return all.size
    }

    companion object {
        const val MULTI_PROCESS_MODE = 2

        private var context: Context? = null

        /** Returns the folder the stores live in. */
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return this.context!!.filesDir.parent + "/shared_prefs"
        }

        fun mmkvWithID(mmapID: String, mode: Int): MMKV? {
            @Suppress("DEPRECATION")
            val prefsMode = if (mode == MULTI_PROCESS_MODE) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE
            checkNotNull(context) { "MMKV.initialize(context) first" }
            return MMKV(mmapID, prefsMode)
        }
    }
}
