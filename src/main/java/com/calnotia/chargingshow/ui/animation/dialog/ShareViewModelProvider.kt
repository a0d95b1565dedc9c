/*
 * Lambda returning the ShareViewModel held in App.instance's ViewModelStore, so callers reach the
 * same stored instance.
 */
package com.calnotia.chargingshow.ui.animation.dialog

import androidx.lifecycle.ViewModelProvider
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.viewmodel.ShareViewModel

internal val ShareViewModelProvider: () -> ShareViewModel = {
    ViewModelProvider(App.instance).get(ShareViewModel::class.java)
}
