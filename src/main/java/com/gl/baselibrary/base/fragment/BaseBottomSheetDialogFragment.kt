/*
 * Base for bottom-sheet dialogs that applies a custom theme, takes its view from createContentView
 * and runs setup hooks in a fixed order. In onStart it sizes the sheet container and clears its
 * background. After layout, it sets the peek height to the content's measured height and attaches
 * SheetSlideCallback.
 */
package com.gl.baselibrary.base.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.gl.baselibrary.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment: BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Subclasses override this to give a fixed pixel height; the default lets the sheet wrap its
     * content.
     */
    open fun getSheetHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // design_bottom_sheet is the Material container that wraps this fragment's view inside
            // the dialog.
            findViewById<View>(R.id.design_bottom_sheet).layoutParams.height = getSheetHeight()
            window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background =
                ColorDrawable(Color.TRANSPARENT)
        }
        // Posting defers setup until after layout, so measuredHeight is available for the peek
        // height.
        view?.let { contentView ->
            contentView.post { setupBottomSheet(contentView, this) }
        }
    }

    open fun onViewReady() {}

    open fun initEvents() {}

    abstract fun initViews()

    abstract fun initData()

    abstract fun createContentView(): View

    /**
     * Hooks always run as initViews, initData, initEvents, onViewReady, so later hooks can rely on
     * views already being set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        initEvents()
        onViewReady()
    }

    companion object {
        private fun setupBottomSheet(view: View, fragment: BaseBottomSheetDialogFragment) {
            // 获取透明部分视图
            val sheetContainer = view.parent as View
            val params = sheetContainer.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as BottomSheetBehavior<*>
            // 弹窗内容自适应高度
            behavior.peekHeight = view.measuredHeight
            // 监听底部开关的变化，调整当前视图状态
            behavior.addBottomSheetCallback(SheetSlideCallback(fragment))
        }
    }
}
