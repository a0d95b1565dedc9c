package binder

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import java.lang.reflect.InvocationTargetException

/**
 * Service side of InterfaceLoader.getService: a Binder that answers each call transaction by
 * running the named method of the interface on the given implementation. The transaction holds
 * the interface token, the method name and the arguments; the reply holds the exception header
 * and then the return value.
 */
object RemoteBinder {

    fun <T : Any> create(serviceInterface: Class<T>, implementation: T): IBinder = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(serviceInterface.name)
            val name = data.readString()
            val args = data.readArray(serviceInterface.classLoader) ?: emptyArray()
            val method = serviceInterface.methods.firstOrNull { it.name == name && it.parameterTypes.size == args.size }
            if (method == null) {
                reply?.writeException(UnsupportedOperationException("${serviceInterface.name}.$name"))
                return true
            }
            val result = try {
                method.invoke(implementation, *args)
            } catch (e: InvocationTargetException) {
                reply?.writeException(IllegalStateException(e.targetException.toString()))
                return true
            }
            reply?.writeNoException()
            reply?.writeValue(if (method.returnType == Void.TYPE) null else result)
            return true
        }
    }
}
