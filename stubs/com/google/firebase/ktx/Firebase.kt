// Stand-in for Firebase (com.google.firebase:firebase-common-ktx): the -ktx artifacts are not served and Firebase needs Google Play services.
package com.google.firebase.ktx

/** The entry point the Kotlin extensions hang on. */
object Firebase
