/*
 * Wraps one shared Gson for parsing JSON from strings or readers and for writing objects back as
 * JSON. The shared instance is built on first use and does not serialize nulls. The get*Type
 * helpers build runtime Type values for generic containers. The Type overloads of fromJson need
 * these, because a plain Class cannot carry element types.
 */
package com.gl.baselibrary.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.Reader
import java.lang.reflect.Type
import kotlin.LazyThreadSafetyMode

object GsonUtils {
    /**
     * Built under a lock on first access, so threads that race on the first call still share one
     * instance.
     */
    private val INSTACE: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createGson(false)
    }

    private val instance: Gson
        get() = INSTACE

    /**
     * With true, null fields are written out; the shared instance passes false, so toJson leaves
     * out null properties.
     */
    internal fun createGson(serializeNulls: Boolean): Gson {
        val builder = GsonBuilder()
        if (serializeNulls) {
            builder.serializeNulls()
        }
        return builder.create()
    }

    fun <T> fromJson(reader: Reader, type: Class<T>): T {
        return instance.fromJson(reader, type)
    }

    fun <T> fromJson(reader: Reader, type: Type): T {
        return instance.fromJson(reader, type)
    }

    fun <T> fromJson(json: String, type: Class<T>): T {
        return instance.fromJson(json, type)
    }

    fun <T> fromJson(json: String, type: Type): T {
        return instance.fromJson(json, type)
    }

    fun getArrayType(type: Type): Type {
        return TypeToken
            .getArray(type)
            .type
    }

    /**
     * For example, getListType(String::class.java) gives List<String>, ready for fromJson(json,
     * type).
     */
    fun getListType(type: Type): Type {
        return TypeToken
            .getParameterized(List::class.java, type)
            .type
    }

    fun getMapType(keyType: Type, valueType: Type): Type {
        return TypeToken
            .getParameterized(Map::class.java, keyType, valueType)
            .type
    }

    fun getSetType(type: Type): Type {
        return TypeToken
            .getParameterized(Set::class.java, type)
            .type
    }

    fun getType(rawType: Type, vararg typeArguments: Type): Type {
        return TypeToken
            .getParameterized(rawType, *typeArguments)
            .type
    }

    /**
     * Output follows the shared instance's settings, so null fields are left out.
     */
    fun <T> toJson(data: T): String {
        return instance.toJson(data)
    }
}
