/*
 * Sets the pressed state of the view returned by fragment.createContentView() while the sheet
 * slides, and clears it once the sheet settles expanded or collapsed.
 */
package com.gl.baselibrary.base.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetSlideCallback(private val fragment: BaseBottomSheetDialogFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // 根据滑动偏移量设置内容视图的按下状态
        fragment.createContentView().apply {
            // An offset of -1 means fully hidden; any other offset marks the view pressed.
            isPressed = slideOffset != -1f
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Other states, such as dragging, settling or hidden, leave the pressed state as it was.
        if (newState == BottomSheetBehavior.STATE_EXPANDED
            || newState == BottomSheetBehavior.STATE_COLLAPSED
        ) {
            // 展开或折叠时取消按下状态
            fragment.createContentView().apply {
                isPressed = false
            }
        }

    }
}
