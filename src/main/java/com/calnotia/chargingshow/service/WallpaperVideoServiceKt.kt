/*
 * Holds a file-private logging tag for the video live wallpaper code.
 */
package com.calnotia.chargingshow.service

private const val TAG = "VideoLiveWallpaper"
