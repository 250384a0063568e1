/*
 * Publishes tracking events: sendTrackingEvent launches an emit on the default dispatcher and
 * returns its job, while collectors read eventsFlow.
 */
package com.cysanix.tracker2

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.tracker2.models.TrackingEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Singleton
class TrackingEventBus @Inject constructor(
    dispatchers: CoroutineDispatchers
) {

    private val coroutineScope = CoroutineScope(dispatchers.default)

    /**
     * Without an extra buffer, emit suspends until slow subscribers catch up, so it runs in a
     * launched coroutine instead of on the caller.
     */
    private val _eventsFlow = MutableSharedFlow<TrackingEvent>(replay = 1)
    val eventsFlow: SharedFlow<TrackingEvent> = _eventsFlow

    fun sendTrackingEvent(event: TrackingEvent): Job =
        coroutineScope.launch {
            _eventsFlow.emit(event)
        }

}
