/*
 * Relays tracking events to subscribers of an RxJava PublishSubject, which receive only events
 * sent after they subscribe.
 */
package com.cysanix.tracker.core

import com.cysanix.tracker.core.models.BroadcastTrackingEvent
import io.reactivex.subjects.PublishSubject

class TrackingBroadcaster {
    var onBroadcastEvent: PublishSubject<BroadcastTrackingEvent> = PublishSubject.create()

    fun sendBroadcast(event: BroadcastTrackingEvent) {
        onBroadcastEvent.onNext(event)
    }
}
