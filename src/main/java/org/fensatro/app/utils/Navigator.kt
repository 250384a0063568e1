/*
 * Broadcasts navigation events app-wide: callers pass events to sendNavigationEvent, which emits
 * them on one shared flow, and observers collect every event or only one subtype through
 * onNavigationEvent.
 */
package org.fensatro.app.utils

import com.belralin.icutils.utils.CoroutineDispatchers
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@Singleton
class Navigator @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers
) {

    private val coroutineScope = CoroutineScope(coroutineDispatchers.default)

    // Navigation events via a SharedFlow
    private val _navigationEventFlow =
        MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)

    /**
     * Observe navigation events
     */
    val navigationEventFlow: SharedFlow<NavigationEvent> = _navigationEventFlow
    /**
     * Returns at once without suspending, because the emit runs in a new coroutine on the default
     * dispatcher.
     */
    fun sendNavigationEvent(event: NavigationEvent) {
        coroutineScope.launch {
            // No replay is configured, so an event emitted while nobody collects is lost; the
            // one-slot buffer keeps emit from waiting on a slow collector.
            _navigationEventFlow.emit(event)
        }
    }

    /**
     * Observe only navigation events of type [T]
     */
    inline fun <reified T : NavigationEvent> onNavigationEvent(): Flow<T> =
        navigationEventFlow.filterIsInstance()
}
