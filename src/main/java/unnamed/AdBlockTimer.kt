package unnamed

object AdBlockTimer {

    /** 0 = AdMob banner, 1 = Facebook banner. */
    fun isBlockExpired(platformCode: Int): Boolean {
        val prefKey = when (platformCode) {
            0 -> "ADMOB_BANNER_BEGIN_BLOCK_TIME"
            1 -> "FACEBOOK_BANNER_BEGIN_BLOCK_TIME"
            else -> ""
        }
        val blockStartTime = PrefsStore.getLong(prefKey, 0L)
        val blockDuration = PrefsStore.getInt("AD_BLOCK_DURATION", 600).toLong() * 1000L
        // Elapsed milliseconds are compared to the duration in milliseconds, which defaults to 600 seconds. A missing
        // start time reads as 0, which makes this true.
        return System.currentTimeMillis() - blockStartTime >= blockDuration
    }
}
