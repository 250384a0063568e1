/*
 * Drives the sign-up screen: it validates input into LiveData flags, keeps the date of birth and
 * gender picks, and registers the account. The work runs on the io scheduler and the result comes
 * back on the ui scheduler. After registration succeeds, the full-profile flow saves dob, gender
 * and country before it navigates, while the short flow navigates at once. isFullProfile is fixed
 * at construction and sets the page count, the navigation target and whether the profile is saved.
 */
package com.cysanix.fs.auth.ui.reigsteraccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.ui.common.isValidEmail
import com.cysanix.fs.auth.ui.common.isValidPassword
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.profile.data.updateUser
import com.cysanix.fs.tracker.Tracker
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.time.format.DateTimeFormatter
import timber.log.Timber

class RegisterAccountViewModel(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val screenTracker: Tracker,
    private val isFullProfile: Boolean
) : ViewModel() {

    val showEmailError = MutableLiveData<Boolean>()
    val showPasswordError = MutableLiveData<Boolean>()
    val inputsValid = MutableLiveData<Boolean>()
    val showFullProfile = MutableLiveData<Boolean>()

    val navigation = MutableLiveData<UIEvent<RegisterAccountNavEvent>>()
    val registerAccountError = MutableLiveData<Throwable>()

    val dateOfBirth = MutableLiveData<DobViewState>()
    val gender = MutableLiveData<String>()
    val pageIndicator = MutableLiveData<String>()

    /**
     * Set only by onDobSelected, at midnight of the picked day; while it is null, updateProfile
     * sends a null dob.
     */
    var dobDate : java.time.LocalDateTime? = null

    private val disposables = CompositeDisposable()

    init {
        // The full profile adds the address page, so the flow has three pages instead of two.
        pageIndicator.value = if (isFullProfile) "1 OF 3" else "1 OF 2"
        showFullProfile.value = isFullProfile
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any pending register or profile call, so its callbacks never reach LiveData
        // after the ViewModel is gone.
        disposables.clear()
    }

    fun onRegisterAccountButtonClicked(email: String, password: String, country: String? = null) {
        val disposable = authRepository.registerAccount(email, password)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // A registration error skips navigation entirely and is only posted to
                // registerAccountError.
                if (isFullProfile) {
                    updateProfile(country)
                } else {
                    navigateToNextPage()
                }
            }, { registerAccountError.value = it })
        disposables.add(disposable)
    }

    private fun navigateToNextPage() {
        // The full flow goes to the address page, and the short flow goes to profile creation.
        navigation.value = if (isFullProfile) {
            UIEvent(RegisterAccountNavEvent.CREATE_PROFILE_ADDRESS)
        } else {
            UIEvent(RegisterAccountNavEvent.CREATE_PROFILE)
        }
    }

    private fun updateProfile(country: String?) {
        val disposable = profileRepository.updateUser(
            dob = dobDate?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")),
            gender = gender.value,
            country = country,
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                navigateToNextPage() }, {
                    // A failed profile update does not block the sign-up flow
                    Timber.e(it)
                    navigateToNextPage()
            })
        disposables.add(disposable)
    }

    fun onEmailFocusChanged(email: String) {
        showEmailError.value = !isValidEmail(email)
    }

    fun onPasswordFocusChanged(password: String) {
        showPasswordError.value = !isValidPassword(password)
    }

    fun validateInputs(email: String, password: String, country: String? = null) {
        // When the flag is set, a country that is null, empty or only whitespace makes the inputs
        // invalid.
        if (FanScoreAuth.requireCountryInProfile) {
            inputsValid.value = isValidEmail(email)
                    && isValidPassword(password)
                    && !country.isNullOrBlank()
        } else {
            inputsValid.value = isValidEmail(email)
                    && isValidPassword(password)
        }
    }

    fun startTracking() {
        screenTracker.startScreenViewTracking(TRACK_SIGN_UP_SCREEN)
    }

    fun stopTracking() {
        screenTracker.stopScreenViewTracking()
    }

    fun onDobSelected(year: Int, month: Int, day: Int) {
        // Month is 1-based here, and an impossible date such as day 31 of month 2 throws. For
        // example, (1990, 3, 7) gives the display strings "1990", the full month name in the
        // default locale, and an unpadded "7".
        val date = java.time.LocalDateTime.of(year, month, day, 0, 0)
        dobDate = date
        dateOfBirth.value = DobViewState(
            year.toString(),
            date.format(DateTimeFormatter.ofPattern("MMMM")),
            day.toString()
        )
    }

    fun onGenderSelected(gender: String) {
        this.gender.value = gender
    }

    companion object {
        const val TRACK_SIGN_UP_SCREEN = "Create FanScore Account"
    }
}
