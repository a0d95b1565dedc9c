/*
 * Names the payload string used for click updates on animation items.
 */
package com.calnotia.chargingshow.ui.animation.adapter

object AnimItemPayload {

    /**
     * Pass as the payload of a partial item update.
     */
    const val CLICK = "click"
}
