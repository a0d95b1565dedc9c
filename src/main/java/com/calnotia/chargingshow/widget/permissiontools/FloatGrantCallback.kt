/*
 * Runs when the overlay (floating window) permission request is granted. It posts a step to the
 * switch's queue that sets the switch on and hides the float error icon.
 */
package com.calnotia.chargingshow.widget.permissiontools

import com.calnotia.chargingshow.databinding.LayoutPermissionToolsBinding
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton

import com.calnotia.chargingshow.ext.gone

internal class FloatGrantCallback(
    private val button: SwitchButton,
    private val binding: LayoutPermissionToolsBinding
) : () -> Unit {
    override fun invoke() {
        // Posting defers the UI change to the view's message queue instead of touching views
        // inside the permission callback.
        button.post { markFloatGranted(button, binding) }
    }

    private fun markFloatGranted(
        button: SwitchButton,
        binding: LayoutPermissionToolsBinding
    ) {
        button.setCheckedNoPost(true)
        binding.iconImage.gone()
    }
}
