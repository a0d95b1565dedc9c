// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): it reports through Google Play services, which the JVM lacks; events go to the log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name $params")
    }
}
