/*
 * Gives activities a fixed start-up order and a cached ViewModel lookup. onCreate applies the
 * system-bar setup, then calls preInit, the required initView and postInit, so subclasses override
 * only the hooks they need. getViewModel builds one ViewModelProvider on first use and reuses it
 * afterwards.
 */
package com.gl.baselibrary.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar

/**
 * Base Activity
 *
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * 初始化视图
     *
     */
    abstract fun initView(savedInstanceState: Bundle?)

    private var viewModelProvider: ViewModelProvider? = null
    /**
     * Scoped to this activity, so asking twice for the same class returns the same instance until
     * the activity finishes for good.
     */
    protected fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider!!.get(modelClass)
    }

    /**
     * 初始化沉浸栏
     *
     */
    protected open fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).transparentBar().init()
    }

    /**
     * 预初始化
     *
     */
    protected open fun preInit() {

    }

    /**
     * 后期初始化
     *
     */
    protected open fun postInit() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        preInit()
        initView(savedInstanceState)
        postInit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
