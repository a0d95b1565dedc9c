/*
 * Base for fragments that supply their own view, with cached ViewModel lookups in two scopes and a
 * one-time lazy load. Attach triggers onAttached, onCreateView returns createView(), onViewCreated
 * runs initView then initListener, and only the first onResume runs lazyLoad.
 */
package com.gl.baselibrary.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Base Fragment
 *
 */
abstract class BaseFragment : Fragment() {
    /**
     * 创建视图
     *
     */
    abstract fun createView(): View

    /**
     * 初始化视图
     *
     */
    abstract fun initView(savedInstanceState: Bundle?)

    private var viewModelProvider: ViewModelProvider? = null

    /**
     * 获取视图模型
     *
     */
    protected open fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider!!.get(modelClass)
    }

    private var activityViewModelProvider: ViewModelProvider? = null

    /**
     * Get Activity 视图模型
     *
     */
    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (activityViewModelProvider == null) {
            activityViewModelProvider = ViewModelProvider(requireActivity())
        }
        return activityViewModelProvider!!.get(modelClass)
    }

    /**
     * 附加控制器
     *
     */
    protected open fun onAttached() {

    }

    /**
     * 懒的加载
     *
     */
    protected open fun lazyLoad() {

    }

    /**
     * 初始化听者
     *
     */
    protected open fun initListener() {

    }

    /**
     * Kept on the fragment instance, not its view. When a view is destroyed and rebuilt, for
     * example on return from the back stack, lazyLoad does not run again. A newly created fragment
     * instance starts at false.
     */
    private var dataLoaded: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttached()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            lazyLoad()
            dataLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        this.initListener()
    }
}
