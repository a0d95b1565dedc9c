/*
 * Finishes the activity that ActivityManager reports as topmost, if there is one; one shared
 * instance can serve many views.
 */
package com.calnotia.chargingshow.widget.bottomBar

import android.view.View
import com.gl.baselibrary.base.manager.ActivityManager

class CloseClickListener: View.OnClickListener {

	override fun onClick(v: View) {
		val activity = ActivityManager.getTopActivity()
		activity?.finish()
	}

	companion object {
		val instance: CloseClickListener = CloseClickListener()
	}
}
