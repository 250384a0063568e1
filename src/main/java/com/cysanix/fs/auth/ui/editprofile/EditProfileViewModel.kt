/*
 * Loads the user's profile into LiveData for an edit form, checks the name fields and sends edited
 * values back through ProfileRepository. Repository calls run on ioScheduler and deliver results
 * on uiScheduler. Each subscription is held in one CompositeDisposable, which is cleared in
 * onCleared. Gender and avatar stay in fields between the load, the user's choices and
 * updateProfile, which reads both. Birth dates move between the display pattern "dd MMMM yyyy" and
 * the stored pattern "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" through the getDateOfBirth overloads.
 */
package com.cysanix.fs.auth.ui.editprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.ui.createprofile.nullIfEmpty
import com.cysanix.fs.navigator.NavigationEvent
import com.cysanix.fs.navigator.Navigator
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.profile.data.updateUser
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class EditProfileViewModel(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val navigator: Navigator,
    isFullProfile: Boolean
) : ViewModel() {

    val populateForm = MutableLiveData<UIEvent<UserProfile>>()
    val networkError = MutableLiveData<UIEvent<Throwable>>()
    val showFirstNameError = MutableLiveData<Boolean>()
    val showLastNameError = MutableLiveData<Boolean>()
    val profileUpdateSuccess = MutableLiveData<UIEvent<Unit>>()
    val shouldShowFullProfile = MutableLiveData<Boolean>()
    val currentBirthDate = MutableLiveData<LocalDateTime>()
    /**
     * Set from the loaded profile, overwritten by onGenderSelected, and sent unchanged by
     * updateProfile.
     */
    var selectedGender: String? = null
    /**
     * Stays null until setAvatar is called, so updateProfile can send a null avatar_url.
     */
    private var avatarImage: String? = null

    private val disposables = CompositeDisposable()

    /**
     * Loading starts at construction, so observers that attach later still get the LiveData's
     * latest value.
     */
    init {
        shouldShowFullProfile.value = isFullProfile
        getProfile()
    }

    fun getProfile() {
        disposables.add(
            profileRepository.getUser()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { profile ->
                        selectedGender = profile.gender
                        populateForm.value = UIEvent(profile)
                        // Falls back to the current time when the profile has no dob or the dob
                        // doesn't match the stored pattern.
                        currentBirthDate.value =
                            getDateOfBirth(profile.dob, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                ?: LocalDateTime.now()
                    },
                    { error ->
                        networkError.value = UIEvent(error)
                    }
                )
        )
    }

    fun updateProfile(
        screenName: String,
        firstName: String,
        lastName: String,
        dob: String,
        line1: String,
        line2: String,
        town: String,
        county: String,
        postcode: String,
        country: String?) {

        // Example: "05 March 1990" fails as a LocalDateTime, parses as a LocalDate and becomes
        // "1990-03-05T00:00:00.000Z". Text that matches neither gives a null dob.
        val parsedDob = getDateOfBirth(dob, "dd MMMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        disposables.add(
            profileRepository.updateUser(
                first_name = firstName,
                dob = parsedDob,
                last_name = lastName,
                screen_name = screenName,
                line1 = nullIfEmpty(line1),
                line2 = nullIfEmpty(line2),
                town = nullIfEmpty(town),
                county = nullIfEmpty(county),
                postcode = nullIfEmpty(postcode),
                country = country?.let(::nullIfEmpty),
                avatar_url = avatarImage,
                gender = selectedGender)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { profileUpdateSuccess.value = UIEvent(Unit) },
                    { networkError.value = UIEvent(it) }
                )
        )
    }

    fun onFirstNameFocusChanged(firstName: String) {
        // Only an empty string flags an error, so a name of only spaces passes.
        showFirstNameError.value = firstName.isEmpty()
    }

    fun onLastNameFocusChanged(lastName: String) {
        showLastNameError.value = lastName.isEmpty()
    }

    fun signOut() {
        // Logs out before sending LOGOUT and then HOME, in that order.
        authRepository.logout()
        navigator.sendNavigationEvent(NavigationEvent.LOGOUT)
        navigator.sendNavigationEvent(NavigationEvent.HOME)
    }

    fun navigateToEditEmailScreen() {
        navigator.sendNavigationEvent(NavigationEvent.EDIT_EMAIL)
    }

    fun navigateToEditPasswordScreen() {
        navigator.sendNavigationEvent(NavigationEvent.EDIT_PASSWORD)
    }

    /**
     * month is 1-based, and a day past the end of the month makes LocalDate.of throw
     * DateTimeException.
     */
    fun getDobFormattedString(year: Int, month: Int, dayOfMonth: Int, pattern: String = "dd MMMM yyyy"): String {
        return LocalDate.of(year, month, dayOfMonth).format(DateTimeFormatter.ofPattern(pattern))
    }

    /**
     * Tries a full date-time first, then a date-only parse at midnight, so input patterns without
     * time fields still convert. The 'Z' in the output is literal text, not a time-zone
     * conversion.
     */
    fun getDateOfBirth(dob: String?, inputPattern: String, outputPattern: String): String? {
        return dob?.let { input ->
            (getDateOfBirth(input, inputPattern)
                ?: runCatching { LocalDate.parse(input, DateTimeFormatter.ofPattern(inputPattern)).atStartOfDay() }.getOrNull())?.let {
                it.format(DateTimeFormatter.ofPattern(outputPattern))
            }
        }
    }

    /**
     * Parse failures are caught and returned as null, the same result as a null dob.
     */
    fun getDateOfBirth(dob: String?, pattern: String): LocalDateTime? {
        return dob?.let {
            runCatching {
                LocalDateTime.parse(dob, DateTimeFormatter.ofPattern(pattern))
            }.getOrNull()
        }
    }

    fun onGenderSelected(gender: String) {
        selectedGender = gender
    }

    fun setAvatar(resizedImage: String?) {
        avatarImage = resizedImage
    }

    override fun onCleared() {
        // Disposes pending loads and updates so their callbacks can't write LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
