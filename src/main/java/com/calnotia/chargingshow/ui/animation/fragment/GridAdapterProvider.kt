/*
 * Builds a new AnimGridItemAdapter over an empty list on each invocation.
 */
package com.calnotia.chargingshow.ui.animation.fragment

import com.calnotia.chargingshow.ui.animation.adapter.AnimGridItemAdapter

internal val GridAdapterProvider: () -> AnimGridItemAdapter = {
    AnimGridItemAdapter(arrayListOf())
}
