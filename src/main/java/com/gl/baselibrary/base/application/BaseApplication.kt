/*
 * Base for the app's Application class: it publishes a subclass-built instance in baseInstance and
 * acts as an application-wide ViewModelStoreOwner. attachBaseContext runs onPreAttach and stores
 * createInstance() before the base context is attached. onCreate then creates the store, hands the
 * application to ActivityManager and calls initApp, so subclasses can rely on that order.
 */
package com.gl.baselibrary.base.application

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.gl.baselibrary.base.manager.ActivityManager

/**
 * Base Application
 *
 */
abstract class BaseApplication : Application(), ViewModelStoreOwner {
    private lateinit var mAppViewModelStore: ViewModelStore

    companion object {
        lateinit var baseInstance: BaseApplication

        /**
         * 是Debuggable
         *
         */
        fun isDebuggable(): Boolean {
            // Tests the debuggable bit of the manifest flags: (flags and FLAG_DEBUGGABLE) is
            // nonzero only when that bit is set.
            return baseInstance.applicationInfo != null && baseInstance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }

        /**
         * Computed again on every read, with no caching.
         */
        val isDebug: Boolean
            get() = isDebuggable()
    }

    override fun attachBaseContext(base: Context?) {
        onPreAttach()
        baseInstance = createInstance()
        super.attachBaseContext(base)
    }

    /**
     * 预附加在基上下文前
     *
     */
    abstract fun onPreAttach()

    /**
     * 创建实例
     *
     */
    abstract fun createInstance(): BaseApplication

    /**
     * 初始化
     *
     */
    abstract fun initApp()

    override fun onCreate() {
        super.onCreate()
        // The store exists before ActivityManager and initApp run, so both may use app-scoped
        // ViewModels; getViewModelStore before onCreate throws.
        mAppViewModelStore = ViewModelStore()
        ActivityManager.init(this) // 初始化
        initApp()
    }

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore
}
