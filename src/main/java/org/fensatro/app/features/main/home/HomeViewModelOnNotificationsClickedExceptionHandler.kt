/*
 * Coroutine exception handler for the home view model that turns any uncaught failure into a
 * notification-update error event posted to the model's events.
 */
package org.fensatro.app.features.main.home

import com.belralin.icutils.utils.ui.UIEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.fensatro.app.features.main.notifications.NotificationEvent

class HomeViewModelOnNotificationsClickedExceptionHandler(private val model: HomeViewModel) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Neither the exception nor the context is inspected, so every failure produces this same
        // event.
        model._events.postValue(UIEvent(NotificationEvent.UpdateNotificationErrorEvent))
    }

}
