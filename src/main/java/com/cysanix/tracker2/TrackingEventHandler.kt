/*
 * Contract for a tracking back end that can be toggled.
 */
package com.cysanix.tracker2

import com.cysanix.tracker2.models.TrackingEvent

interface TrackingEventHandler {

    fun trackEvent(event: TrackingEvent)

    fun enableTracking()

    fun disableTracking()

}
