/*
 * Runs when the overlay (floating window) permission request is denied. It posts a step to the
 * switch's queue that sets the switch off and shows the float error icon.
 */
package com.calnotia.chargingshow.widget.permissiontools

import com.calnotia.chargingshow.databinding.LayoutPermissionToolsBinding
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton

import com.calnotia.chargingshow.ext.visible

internal class FloatDenyCallback(
    private val button: SwitchButton,
    private val binding: LayoutPermissionToolsBinding
) : () -> Unit {
    override fun invoke() {
        // Posting defers the UI change to the view's message queue instead of touching views
        // inside the permission callback.
        button.post { markFloatDenied(button, binding) }
    }

    private fun markFloatDenied(
        button: SwitchButton,
        binding: LayoutPermissionToolsBinding
    ) {
        button.setCheckedNoPost(false)
        binding.iconImage.visible()
    }
}
