package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import toast.ToastUtils

/**
 * Only shows a toast. No permission request is made here.
 */
class ShowPermissionErrorAction(private val activity: ChargingWallpaperPreviewActivity) : () -> Unit {

    override fun invoke() {
        // String resource for the floating window permission error
        ToastUtils.show(activity.getString(2131951933))
    }
}
