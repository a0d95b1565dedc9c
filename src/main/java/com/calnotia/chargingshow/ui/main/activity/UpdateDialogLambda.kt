/*
 * Opens an UpdateDialog built from the pair's Boolean and String on the activity's support
 * fragment manager with the tag "dialog".
 */
package com.calnotia.chargingshow.ui.main.activity

import com.calnotia.chargingshow.ui.update.UpdateDialog

class UpdateDialogLambda(private val activity: MainActivity) : (Pair<Boolean, String>) -> Unit {

    fun showUpdateDialog(pair: Pair<Boolean, String>) {
        UpdateDialog.newInstance(pair.first, pair.second).show(activity.supportFragmentManager, "dialog")
    }

    override fun invoke(pair: Pair<Boolean, String>) {
        showUpdateDialog(pair)
    }
}
