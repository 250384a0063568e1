package com.cysanix.fs.tracker

/**
* Facade that handles the starting and stopping of tracking events as well as sharing events.
*/
class Tracker {

    /**
     * Holds one screen at a time. A new start overwrites these values without emitting anything
     * for the previous screen.
     */
    private var screenName: String = ""
    private var contentDescription: String? = null
    private var startTime: Long? = null

    /**
     * Start tracking user time on a specific screen within publisher application.
     * @param screenName Name of the screen to start tracking.
     * @param contentDescription Optional screen content description to add as metadata on the event object.
     */
    fun startScreenViewTracking(screenName: String, contentDescription: String? = null) {
        startTime = System.currentTimeMillis()
        this.screenName = screenName
        this.contentDescription = contentDescription
    }

    /**
     * Stop tracking the time spent on a specific screen.
     */
    fun stopScreenViewTracking() {
        val stopTime = System.currentTimeMillis()
        // A stop with no pending start emits nothing. Duration is wall-clock milliseconds, e.g.
        // start 1000 and stop 4500 give 3500.
        startTime?.let { startTimeTmp ->
            FanScoreTracker.onScreenViewSubject.onNext(
                ScreenViewEvent(
                    screenName = screenName,
                    contentDescription = contentDescription,
                    startTime = startTimeTmp,
                    duration = stopTime - startTimeTmp
                )
            )
        }
        // Clearing this turns a repeated stop into a no-op.
        startTime = null
    }

    /**
     * Track an event for sharing content.
     * @param name Identifier for type of content being shared.
     * @param contentDescription Description of the content being shared, added as metadata on the event object.
     */
    fun trackShare(name: String, contentDescription: String) {
        val event = ShareEvent(
            name = name,
            contentDescription = contentDescription
        )

        // Share events go out on the same stream as screen views.
        FanScoreTracker.onScreenViewSubject.onNext(event)
    }
}
