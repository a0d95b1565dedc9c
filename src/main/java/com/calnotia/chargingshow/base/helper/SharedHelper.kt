/*
 * Gives every caller one app-wide SharedViewModel, scoped to the application object, so unrelated
 * components share the same LiveData channels.
 */
package com.calnotia.chargingshow.base.helper

import androidx.lifecycle.ViewModelProvider
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.viewmodel.SharedViewModel
import kotlin.LazyThreadSafetyMode

class SharedHelper {

    private val sharedViewModel: SharedViewModel by lazy {
        ViewModelProvider(App.instance, appFactory)[SharedViewModel::class.java]
    }

    private val appFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance)

    companion object {
        // Built once, under a lock, on first access; the SharedHelper made here is then dropped.
        val instance: SharedViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SharedHelper().sharedViewModel
        }
    }
}
