/*
 * Backs the profile step that takes a first name, a last name, a screen name and an optional
 * avatar. Validation and focus methods write booleans into LiveData for the screen to observe.
 * onSignUpButtonClicked sends the values through updateUser on the IO scheduler and sets success
 * or error on the UI scheduler. The subscription is added to the disposables inherited from
 * DisposingViewModel. The tracking methods wrap the screen view in start and stop calls.
 */
package com.cysanix.fs.auth.ui.createprofile

import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.tracker.Tracker
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

internal class CreateProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker,
    private val isFullProfile: Boolean
) : DisposingViewModel() {

    val inputsValid: MutableLiveData<Boolean> = MutableLiveData()
    val showFirstNameError: MutableLiveData<Boolean> = MutableLiveData()
    val showLastNameError: MutableLiveData<Boolean> = MutableLiveData()
    val updateUserSuccess: MutableLiveData<Unit> = MutableLiveData()
    val updateUserError: MutableLiveData<Throwable> = MutableLiveData()
    val pageIndicator: MutableLiveData<String> = MutableLiveData()

    init {
        // Set once at construction: "3 OF 3" when isFullProfile is true, otherwise "2 OF 2".
        pageIndicator.value = if (isFullProfile) "3 OF 3" else "2 OF 2"
    }

    companion object {
        const val TRACK_CREATE_PROFILE_SCREEN = "Complete FanScore Account"
    }

    /**
     * Null until setAvatar is called, and sent as-is on sign-up.
     */
    private var avatarImage: String? = null

    fun validateInputs(firstName: String, lastName: String) {
        // Both names must be non-empty. For example, "Ann" and "" gives false.
        inputsValid.value = firstName.isNotEmpty() && lastName.isNotEmpty()
    }

    fun startTracking() {
        // Pairs with stopTracking, which ends the screen view this call starts.
        tracker.startScreenViewTracking(TRACK_CREATE_PROFILE_SCREEN)
    }

    fun stopTracking() {
        tracker.stopScreenViewTracking()
    }

    fun onFirstNameFocusChanged(firstName: String) {
        // Only an empty field raises the error, so "  " counts as filled.
        showFirstNameError.value = firstName.isEmpty()
    }

    fun onLastNameFocusChanged(lastName: String) {
        showLastNameError.value = lastName.isEmpty()
    }

    fun onSignUpButtonClicked(screenName: String, firstName: String, lastName: String) {
        // The names go through nullIfEmpty but avatarImage does not, so an empty avatar string is
        // sent rather than dropped.
        profileRepository.updateUser(
            firstName = firstName.nullIfEmpty(),
            lastName = lastName.nullIfEmpty(),
            screenName = screenName.nullIfEmpty(),
            avatarImage = avatarImage
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { updateUserSuccess.value = Unit },
                { updateUserError.value = it }
            ).addTo(disposables)
    }

    fun setAvatar(resizedImage: String?) {
        // Overwrites any earlier avatar, and passing null clears it.
        avatarImage = resizedImage
    }
}
