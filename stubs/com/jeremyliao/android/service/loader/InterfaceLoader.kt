// Stand-in for JeremyLiao android-service-loader (InterfaceLoader), which Maven Central does not serve.
package com.jeremyliao.android.service.loader

import android.os.IBinder
import android.os.Parcel
import java.lang.reflect.Proxy

/**
 * Turns a service's IBinder into an implementation of an interface whose calls go through the
 * binder. Each call is one transaction with code IBinder.FIRST_CALL_TRANSACTION; its data holds
 * the interface token (the interface's class name), the method name (writeString) and the
 * arguments (writeArray); its reply holds the exception header (writeNoException) and then the
 * return value (writeValue). The service's Binder answers in that form.
 */
object InterfaceLoader {

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(serviceInterface: Class<T>, binder: IBinder): T =
        Proxy.newProxyInstance(serviceInterface.classLoader, arrayOf(serviceInterface)) { proxy, method, args ->
            when (method.name) {
                "toString" -> if (args.isNullOrEmpty()) "${serviceInterface.name} over $binder" else null
                "hashCode" -> if (args.isNullOrEmpty()) System.identityHashCode(proxy) else null
                "equals" -> if (args?.size == 1) proxy === args[0] else null
                else -> null
            } ?: transact(serviceInterface, binder, method.name, args ?: emptyArray())
        } as T

    private fun transact(serviceInterface: Class<*>, binder: IBinder, name: String, args: Array<Any?>): Any? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(serviceInterface.name)
            data.writeString(name)
            data.writeArray(args)
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
            reply.readException()
            return reply.readValue(serviceInterface.classLoader)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
