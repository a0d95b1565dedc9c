package com.calnotia.chargingshow.ui.main.activity

import unnamed.ServiceConnectionHelper
import unnamed.SubscriptionHolder
import unnamed.ValueConsumer

class ControlServiceSubscriber(
    private val conn: ServiceConnectionHelper,
    private val subs: SubscriptionHolder
) : ValueConsumer<Unit> {

    /**
     * Runs on each binder value: it unbinds, then unsubscribes only if that has not happened yet,
     * so a repeat never unsubscribes twice.
     */
    override fun accept(t: Unit) {
        conn.unbind()
        if (!subs.isUnsubscribed) {
            subs.unsubscribe()
        }
    }
}
