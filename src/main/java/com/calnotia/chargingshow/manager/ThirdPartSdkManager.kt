/*
 * Both entry points have empty bodies, so calling them does nothing.
 */
package com.calnotia.chargingshow.manager

import android.content.Context
import android.content.Intent

object ThirdPartSdkManager {

  fun initSdk(context: Context) {

  }

  fun wakeupOpenInstallSdk(intent: Intent?) {

  }

}
