package com.calnotia.chargingshow.widget.bottomBar

import android.view.View
import unnamed.ActivityStackManager

class CloseClickListener: View.OnClickListener {

	/**
	 * This finishes the top activity on the stack, not necessarily the one holding the clicked
	 * view.
	 */
	override fun onClick(v: View) {
		val activity = ActivityStackManager.getInstance().currentActivity()
		activity?.finish()
	}

	companion object {
		val instance: CloseClickListener = CloseClickListener()
	}
}
