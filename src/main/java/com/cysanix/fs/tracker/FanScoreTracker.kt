package com.cysanix.fs.tracker

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Object that exposes methods for tracking [Event]s across the FanScore SDK.
 */
object FanScoreTracker {

    /**
     * A PublishSubject only delivers events emitted after subscribing, so earlier events are lost.
     */
    internal val onScreenViewSubject: PublishSubject<Event> = PublishSubject.create()

    /**
     * The [Observable] that you can subscribe to for receiving FanScore events accross the SDK
     */
    fun onTrackingEvent(): Observable<Event> = onScreenViewSubject
}
