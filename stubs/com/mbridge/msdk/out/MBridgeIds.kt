// Stand-in for the MBridge SDK (com.mbridge.msdk.oversea), which Maven Central does not serve: test ads.
package com.mbridge.msdk.out

/** Names the placement and unit an event is about. */
data class MBridgeIds(val placementId: String, val unitId: String)

/** What a closed ad grants. */
class RewardInfo internal constructor()
