/*
 * Sends an address update to the profile repository and reports the outcome through two LiveData
 * fields. onNextButtonClicked maps empty fields to null and runs updateUser on the IO scheduler.
 * It then sets exactly one of updateProfileSuccess or updateProfileError on the UI scheduler.
 * Subscriptions are collected so that onCleared can dispose of them. The file also defines the
 * nullIfEmpty helpers used for that mapping.
 */
package com.cysanix.fs.auth.ui.createprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.profile.data.updateUser
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class CreateProfileAddressViewModel(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    val updateProfileSuccess: MutableLiveData<Unit> = MutableLiveData()
    val updateProfileError: MutableLiveData<Throwable> = MutableLiveData()
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests stops late results from setting LiveData after the view model
        // is cleared.
        disposables.clear()
    }

    fun onNextButtonClicked(
        line1: String,
        line2: String,
        town: String,
        county: String,
        postcode: String,
        countryCode: String?
    ) {
        // Each call starts its own request. For example, a blank line2 is sent as address2 = null.
        val disposable = profileRepository.updateUser(
            address1 = line1.nullIfEmpty(),
            address2 = line2.nullIfEmpty(),
            town = town.nullIfEmpty(),
            county = county.nullIfEmpty(),
            countryCode = countryCode?.nullIfEmpty(),
            postCode = postcode.nullIfEmpty()
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { updateProfileSuccess.value = Unit },
                { updateProfileError.value = it }
            )
        disposables.add(disposable)
    }
}

// Empty input is sent as null so the field is left out of the update
@JvmName("nullIfEmptyOf")
fun nullIfEmpty(value: String) = value.nullIfEmpty()

/**
 * Only an empty string maps to null: "" becomes null, while " " is returned unchanged because
 * whitespace is not checked.
 */
fun String.nullIfEmpty(): String? {
    return if (isEmpty()) null else this
}
