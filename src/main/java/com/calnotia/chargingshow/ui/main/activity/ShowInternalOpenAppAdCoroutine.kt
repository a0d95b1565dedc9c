/*
 * Shows the internal open-app ad through InternalOpenAppHelper and holds no state.
 */
package com.calnotia.chargingshow.ui.main.activity

import com.calnotia.chargingshow.internalads.openapp.helper.InternalOpenAppHelper

class ShowInternalOpenAppAdCoroutine {

    fun show() {
        InternalOpenAppHelper.showAd()
    }

}
