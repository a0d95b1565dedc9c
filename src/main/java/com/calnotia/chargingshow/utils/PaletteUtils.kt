/*
 * Extracts a drawable's dark muted color asynchronously with Palette and passes it to the
 * callback, falling back to black; a null palette skips the callback.
 */
package com.calnotia.chargingshow.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette

object PaletteUtils {

    fun getDrawablePaletteColor(drawable: Drawable, colorCallback: (color: Int) -> Unit) {
        Palette.from(drawable.toBitmap()).generate { palette ->
            palette?.let {
                colorCallback.invoke(it.getDarkMutedColor(Color.BLACK))
            }
        }
    }

}
