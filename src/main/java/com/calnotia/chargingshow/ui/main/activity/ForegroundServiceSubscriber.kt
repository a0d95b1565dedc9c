package com.calnotia.chargingshow.ui.main.activity

import unnamed.ServiceConnectionHelper
import unnamed.SubscriptionHolder
import unnamed.ValueConsumer

class ForegroundServiceSubscriber(
    private val conn: ServiceConnectionHelper,
    private val subs: SubscriptionHolder
) : ValueConsumer<Unit> {

    /**
     * Same release order as ControlServiceSubscriber: unbind first, then unsubscribe only if still
     * subscribed.
     */
    override fun accept(t: Unit) {
        conn.unbind()
        if (!subs.isUnsubscribed) {
            subs.unsubscribe()
        }
    }
}
