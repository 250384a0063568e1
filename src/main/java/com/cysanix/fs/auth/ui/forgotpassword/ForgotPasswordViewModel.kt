/*
 * Holds the forgot-password screen's state in LiveData fields that the view observes. Focus
 * changes and input checks write boolean error and validity flags. A reset request runs on the io
 * scheduler, and its success or error is posted on the ui scheduler. Screen-view tracking is
 * started and stopped separately through the tracker.
 */
package com.cysanix.fs.auth.ui.forgotpassword

import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.ui.common.isValidEmail
import com.cysanix.fs.tracker.Tracker
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class ForgotPasswordViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : DisposingViewModel() {

    val showEmailError = MutableLiveData<Boolean>()
    val showConfirmEmailError = MutableLiveData<Boolean>()
    val resetPasswordSuccess = MutableLiveData<Unit>()
    val resetPasswordError = MutableLiveData<Throwable>()
    val inputsValid = MutableLiveData<Boolean>()

    fun onEmailFocusChanged(email: String) {
        showEmailError.value = !email.isValidEmail()
    }

    fun onConfirmEmailFocusChanged(confirmEmail: String) {
        showConfirmEmailError.value = !confirmEmail.isValidEmail()
    }

    fun startTracking() {
        tracker.startScreenViewTracking(TRACK_FORGOT_PASSWORD_SCREEN)
    }

    fun stopTracking() {
        tracker.stopScreenViewTracking()
    }

    fun validateInputs(email: String, confirmEmail: String) {
        val areInputsValid = email.isValidEmail() && confirmEmail.isValidEmail() && email == confirmEmail
        inputsValid.value = areInputsValid
    }

    fun onResetPasswordButtonClicked(email: String) {
        // Each click starts a new subscription, which is added to the inherited disposables. The
        // ui scheduler must be the main thread, because the results are written with
        // LiveData.setValue.
        authRepository.resetPassword(email)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { resetPasswordSuccess.value = Unit },
                { resetPasswordError.value = it }
            ).addTo(disposables)
    }

    companion object {
        const val TRACK_FORGOT_PASSWORD_SCREEN = "FanScore Forgotten Password"
    }
}
