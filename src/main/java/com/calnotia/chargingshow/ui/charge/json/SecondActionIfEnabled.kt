/*
 * Invokes group.enabledAction only when group.isActionEnabled is true; a null action is skipped.
 */
package com.calnotia.chargingshow.ui.charge.json

class SecondActionIfEnabled(
    private val group: JsonAnimViewGroup
) : () -> Unit {
    override fun invoke() {
        if (group.isActionEnabled) {
            group.enabledAction?.invoke()
        }
    }
}
