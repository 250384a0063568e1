/*
 * Saves the user's email contact choice through the profile repository, using the client id from
 * FanScore.config and null as the third argument. The call runs on the io scheduler. On success, a
 * tracking event is broadcast and then the success signal is set. On failure, only the error
 * signal is set.
 */
package com.cysanix.fanscore2.ui.authentication.contactpreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fanscore2.FanScore
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastEvent

import io.reactivex.Scheduler

class ContactPreferencesViewModel(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: TrackingBroadcaster
) : ViewModel() {

    val updatePreferencesSuccess = MutableLiveData<Unit>()
    val updatePreferencesError = MutableLiveData<Unit>()

    fun updateContactPreferences(
        email: Boolean
    ) {
        profileRepository.setContactPreferences(
            email,
            FanScore.config.clientId,
            null
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // The choice becomes the event label: email = true gives "Yes" and false gives
                // "No". The fourth field is empty and the value is 0.0.
                tracker.sendBroadcast(
                    BroadcastEvent(
                        "fanscore_gdpr",
                        "button_pressed",
                        if (email) "Yes" else "No",
                        "",
                        0.0
                    )
                )
                updatePreferencesSuccess.value = Unit
            }, {
                // No tracking event is sent on failure, and the error is neither logged nor passed
                // on.
                updatePreferencesError.value = Unit
            })
    }
}
