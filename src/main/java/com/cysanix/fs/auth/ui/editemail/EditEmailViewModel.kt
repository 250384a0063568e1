/*
 * Holds the change-email screen's state as LiveData and performs the email update through
 * AuthRepository. Validation is split: the focus-loss checks set one error flag per field, while
 * validateInputs sets the combined flag that controls the submit button. updateEmail subscribes on
 * the io scheduler and reports its outcome on the ui scheduler as a one-shot Unit signal. Its
 * subscription is kept in a CompositeDisposable that is cleared in onCleared.
 */
package com.cysanix.fs.auth.ui.editemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.ui.common.isValidEmail
import com.cysanix.fs.auth.ui.common.isValidPassword
import com.cysanix.fs.tracker.Tracker

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class EditEmailViewModel(
        private val authRepository: AuthRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val tracker: Tracker
) : ViewModel() {

    val showEmailError = MutableLiveData<Boolean>()

    val showPasswordError = MutableLiveData<Boolean>()

    val inputsValid = MutableLiveData<Boolean>()

    val updateEmailSuccess = MutableLiveData<Unit>()

    val updateEmailError = MutableLiveData<Unit>()

    /**
     * Collects the in-flight update subscriptions so onCleared can dispose of them.
     */
    private val disposables = CompositeDisposable()

    fun onEmailFocusChanged(email: String) {
        showEmailError.value = !email.isValidEmail()
    }

    fun onPasswordFocusChanged(password: String) {
        showPasswordError.value = !password.isValidPassword()
    }

    fun validateInputs(email: String, password: String) {
        // Both checks must pass; for example, a valid email with an invalid password sets false.
        inputsValid.value = email.isValidEmail()
                && password.isValidPassword()
    }

    fun updateEmail(email: String, password: String) {
        disposables.add(authRepository
                .updateEmail(email, password)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // Setting value is allowed only on the main thread, which
                    // observeOn(uiScheduler) provides when the fragment passes the main-thread
                    // scheduler.
                    updateEmailSuccess.value = Unit
                }, {
                    updateEmailError.value = Unit
                }))
    }

    fun startTracking() {
        tracker.startScreenViewTracking(TRACK_CHANGE_EMAIL_SCREEN)
    }

    fun stopTracking() {
        tracker.stopScreenViewTracking()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * The screen name passed to Tracker while this screen is started.
         */
        const val TRACK_CHANGE_EMAIL_SCREEN = "Change FanScore Email"
    }
}
