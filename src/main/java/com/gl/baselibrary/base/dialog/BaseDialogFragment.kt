/*
 * Base for dialog fragments that supply their own content view, shown without a title over a
 * replaceable window background. onAttached runs after attach. onCreateView sets up the window,
 * runs onBeforeCreateView and returns createView(). Once the view exists, initView and then
 * initListener run.
 */
package com.gl.baselibrary.base.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Base Fragment
 *
 */
abstract class BaseDialogFragment : DialogFragment() {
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
     * Activity scope lets the dialog share ViewModel instances with the host activity and its
     * other fragments; requireActivity throws if the fragment is not attached.
     */
    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(requireActivity())
        }
        return viewModelProvider!!.get(modelClass)
    }

    /**
     * 附加控制器
     *
     */
    protected open fun onAttached() {

    }

    /**
     * 初始化听者
     *
     */
    protected open fun initListener() {

    }

    /**
     * 获取背景可拉伸的
     *
     */
    protected open fun getBackgroundDrawable(): ColorDrawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * 创建视图前
     *
     */
    protected open fun onBeforeCreateView() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttached()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title feature is dropped before any content is added, since window features must be
        // requested first; requireDialog throws when no dialog exists.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        requireDialog().window?.setBackgroundDrawable(getBackgroundDrawable())
        onBeforeCreateView()
        return createView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initListener()
    }
}
