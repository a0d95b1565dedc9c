/*
 * Opens an AnimationSettingDialog for the bar's animation info and drops clicks that come within
 * intervalMillis of the previous one. The last-click time is read from and written to the target
 * view, not kept in the listener.
 */
package com.calnotia.chargingshow.widget.bottomBar

import android.view.View
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import com.calnotia.chargingshow.ui.animation.dialog.AnimationSettingDialog
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.setLastClickTime

/**
 * 防抖点击事件
 */
class DebouncedClickListener(
	private val target: View,
	private val intervalMillis: Long,
	private val bar: BottomSettingBar
): View.OnClickListener {

	override fun onClick(v: View) {
		val currentTimeMillis = System.currentTimeMillis()
		val lastClickTime = target.getLastClickTime()
		// 如果当前点击时间到上次点击时间间隔大于想要设置的间隔时间
		if (currentTimeMillis - lastClickTime > intervalMillis || target is Checkable) {
			target.setLastClickTime(currentTimeMillis)
			// 处理点击后的具体逻辑
			val data = bar.animInfo
			data?.let {
				val dialog = AnimationSettingDialog.newInstanceWithInfo(it, bar.mode, null)
				// Requires the bar's context to be a FragmentActivity.
				dialog.show((bar.context as FragmentActivity).supportFragmentManager, "dialog")
			}
		}
	}
}
