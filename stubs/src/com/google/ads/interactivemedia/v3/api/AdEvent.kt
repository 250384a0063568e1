/*
 * Stand-in for the IMA SDK's ad event (com.google.ads.interactivemedia.v3), which no registry here serves.
 * Only the members the Blaze SDK calls: the event's type and its listener.
 */
package com.google.ads.interactivemedia.v3.api

interface AdEvent {
    val type: AdEventType

    enum class AdEventType {
        LOADED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED, ALL_ADS_COMPLETED,
        PAUSED, RESUMED, SKIPPED, CLICKED, TAPPED,
    }

    fun interface AdEventListener {
        fun onAdEvent(event: AdEvent)
    }
}
