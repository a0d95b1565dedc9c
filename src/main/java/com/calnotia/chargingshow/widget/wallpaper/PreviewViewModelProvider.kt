/*
 * Lambda that builds a new WallpaperPreviewViewModel on every invocation.
 */
package com.calnotia.chargingshow.widget.wallpaper

import com.calnotia.chargingshow.ui.wallpaper.viewmodel.WallpaperPreviewViewModel

internal val PreviewViewModelProvider = { WallpaperPreviewViewModel() }
