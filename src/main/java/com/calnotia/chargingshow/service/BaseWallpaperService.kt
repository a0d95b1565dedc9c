/*
 * Gives a wallpaper service and each of its engines an androidx Lifecycle, so observers can follow
 * them from outside. The service forwards its create, start and destroy callbacks to a
 * ServiceLifecycleDispatcher. Every BaseEngine drives its own LifecycleRegistry: ON_CREATE and
 * ON_START around the framework's engine creation, ON_STOP when the surface is destroyed and
 * ON_DESTROY when the engine is destroyed. Each event is delivered at once when the callback runs
 * on the main thread; otherwise it is posted through the shared main-thread handler and reaches
 * observers later.
 */
package com.calnotia.chargingshow.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ServiceLifecycleDispatcher

/**
 * 重写父类来实现了 LifecycleOwner，在外部监听生命周期
 */
abstract class BaseWallpaperService : WallpaperService(), LifecycleOwner {

    /**
     * Created on first use; the service-level lifecycle returned by the lifecycle property comes
     * from this dispatcher.
     */
    val lifecycleDispatcher by lazy { ServiceLifecycleDispatcher(this) }

    /**
     * Bound to the service's main looper and shared by the service and all its engines to move
     * lifecycle events onto the main thread.
     */
    val mainHandler by lazy { Handler(mainLooper) }

    /**
     * Subclasses supply the wallpaper behaviour; this engine adds a lifecycle that runs from
     * engine creation to onDestroy, separate from the service's own lifecycle.
     */
    abstract inner class BaseEngine : WallpaperService.Engine(), LifecycleOwner {

        /**
         * One registry per engine instance, so several engines alive at the same time each report
         * their own state.
         */
        val lifecycleRegistry by lazy { LifecycleRegistry(this) }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            // 在主线程分发生命周期事件
            if (Thread.currentThread() == Looper.getMainLooper().thread){
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            } else{
                mainHandler.post { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
            }

            // ON_CREATE is dispatched before the framework sets up the engine and ON_START after
            // it, so a direct ON_START means creation has finished.
            super.onCreate(surfaceHolder)

            // 在主线程分发生命周期事件
            if (Thread.currentThread() == Looper.getMainLooper().thread){
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            } else{
                mainHandler.post { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START) }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // 在主线程分发生命周期事件
            if (Thread.currentThread() == Looper.getMainLooper().thread){
                // The registry drops back to CREATED here; onSurfaceCreated is not overridden, so
                // it stays there until onDestroy.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            } else{
                mainHandler.post { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP) }
            }

            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            // 在主线程分发生命周期事件
            if (Thread.currentThread() == Looper.getMainLooper().thread){
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            } else{
                mainHandler.post { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY) }
            }

            // When dispatched directly, ON_DESTROY reaches observers before the framework tears
            // the engine down, so they can release resources while the engine still exists.
            super.onDestroy()
        }

        override val lifecycle: Lifecycle
            get() = lifecycleRegistry
    }

    /**
     * The dispatcher's pre-super hooks run in this order: create before super.onCreate and start
     * after it, so the service lifecycle reaches STARTED once creation completes.
     */
    override fun onCreate() {
        // 在主线程分发生命周期事件
        if (Thread.currentThread() == Looper.getMainLooper().thread){
            lifecycleDispatcher.onServicePreSuperOnCreate()
        } else{
            mainHandler.post { lifecycleDispatcher.onServicePreSuperOnCreate() }
        }

        super.onCreate()

        // 在主线程分发生命周期事件
        if (Thread.currentThread() == Looper.getMainLooper().thread){
            lifecycleDispatcher.onServicePreSuperOnStart()
        } else{
            mainHandler.post { lifecycleDispatcher.onServicePreSuperOnStart() }
        }
    }

    /**
     * Passes the start request straight through; no lifecycle event is dispatched here because
     * start was already reported in onCreate.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // 在主线程分发生命周期事件
        if (Thread.currentThread() == Looper.getMainLooper().thread){
            lifecycleDispatcher.onServicePreSuperOnDestroy()
        } else{
            mainHandler.post { lifecycleDispatcher.onServicePreSuperOnDestroy() }
        }

        super.onDestroy()
    }

    /**
     * Service-level lifecycle, independent of each engine's lifecycle property.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle
}
