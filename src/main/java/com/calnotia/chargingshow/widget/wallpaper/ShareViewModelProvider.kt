/*
 * Fetches ShareViewModel from a ViewModelProvider owned by App.instance, so repeated calls get the
 * same instance.
 */
package com.calnotia.chargingshow.widget.wallpaper

import androidx.lifecycle.ViewModelProvider
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.viewmodel.ShareViewModel

internal val ShareViewModelProvider = {
    ViewModelProvider(
        App.instance
    ).get(ShareViewModel::class.java)
}
