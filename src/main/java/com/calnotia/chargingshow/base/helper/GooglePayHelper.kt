package com.calnotia.chargingshow.base.helper

/**
 * Log tag for this file. Nothing else is declared here.
 */
private const val TAG = "GooglePayHelper"
