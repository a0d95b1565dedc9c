/*
 * Gives every screen a shared startup sequence. On creation it registers the activity with
 * ActivityManager, styles the system bars, then calls the subclass hooks in the order
 * initViewModel, init, observe, and it unregisters on destroy. Two ViewModel providers are built
 * lazily: one scoped to this activity and one scoped to the App object, so application-scoped view
 * models are shared across activities.
 */
package com.calnotia.chargingshow.base.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.gl.baselibrary.base.manager.ActivityManager

/**
 * activity基类
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Built on first request and then reused for every later lookup from this activity.
     */
    private var mActivityProvider: ViewModelProvider? = null
    private var mApplicationProvider: ViewModelProvider? = null

    /**
     * Fails with IllegalStateException when the activity has no application yet, that is, before
     * it is attached.
     */
    private fun checkApplication(activity: Activity): Application {
        return activity.application
                ?: throw IllegalStateException("Your activity/fragment is not yet attached to "
                        + "Application. You can't request ViewModel before onCreate call.")
    }

    private fun getAppFactory(activity: Activity): ViewModelProvider.Factory {
        val application = checkApplication(activity)
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            mActivityProvider = ViewModelProvider(this)
        }
        return mActivityProvider!!.get(modelClass)
    }

    open fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T {
        if (mApplicationProvider == null) {
            // The cast requires applicationContext to be App, or it throws ClassCastException. The
            // store belongs to App, so these models outlive any single activity.
            mApplicationProvider = ViewModelProvider(this.applicationContext as App, getAppFactory(this))
        }
        return mApplicationProvider!!.get(modelClass)
    }

    open fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.background)
            .statusBarDarkFont(false,0.2f)
            .keyboardEnable(true)
            .navigationBarColor(R.color.background)
            .navigationBarDarkIcon(false)
            .init()
    }

    open fun initViewModel(){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.addCurrentActivity(this)
        initStatusBar()
        initViewModel()
        // Runs after initViewModel so that init can use the view models already obtained. observe
        // runs last, once that state is ready.
        init(savedInstanceState)
        observe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate so that ActivityManager does not keep destroyed
        // activities.
        ActivityManager.removeActivity(this)
    }

    abstract fun init(savedInstanceState: Bundle?)

    open fun observe(){}

}
