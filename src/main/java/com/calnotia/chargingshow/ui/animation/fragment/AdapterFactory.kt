/*
 * Function-typed factory that builds a new AnimPageListAdapter on every call, with one shared
 * instance.
 */
package com.calnotia.chargingshow.ui.animation.fragment

import com.calnotia.chargingshow.ui.animation.adapter.AnimPageListAdapter

internal class AdapterFactory : () -> AnimPageListAdapter {
    companion object {
        val instance = AdapterFactory()
    }

    override fun invoke(): AnimPageListAdapter = AnimPageListAdapter()

}
