/*
 * Shortcuts to app-specific external cache and files directories, either of which may be null.
 */
package com.calnotia.chargingshow.ext

import android.content.Context
import java.io.File

val Context.myCacheDir: File?
    get() = externalCacheDir

val Context.myFileDir: File?
    get() = getExternalFilesDir(null)
