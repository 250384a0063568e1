/*
 * Holds the sign-in screen's state as LiveData that the fragment observes, and checks input with
 * isValidEmail and isValidPassword. Login runs through AuthRepository, subscribed on ioScheduler
 * and delivered on uiScheduler, so the LiveData values are set on the UI scheduler. Login
 * subscriptions are collected in one CompositeDisposable, which is cleared when the view model is
 * cleared.
 */
package com.cysanix.fs.auth.ui.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.ui.common.isValidEmail
import com.cysanix.fs.auth.ui.common.isValidPassword
import com.cysanix.fs.tracker.Tracker
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class SignInViewModel constructor(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : ViewModel() {

    val showEmailError: MutableLiveData<Boolean> = MutableLiveData()
    val showPasswordError: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Posting Unit on each success notifies observers every time, since the value carries no data.
     */
    val signInSuccess: MutableLiveData<Unit> = MutableLiveData()
    val signInError: MutableLiveData<Throwable> = MutableLiveData()
    val inputsValid: MutableLiveData<Boolean> = MutableLiveData()

    private val disposables = CompositeDisposable()

    fun onEmailFocusChanged(email: String) {
        showEmailError.value = !email.isValidEmail()
    }

    fun onPasswordFocusChanged(password: String) {
        showPasswordError.value = !password.isValidPassword()
    }

    fun onSignInButtonClicked(email: String, password: String) {
        // Adding the subscription to disposables lets onCleared drop it. The success and error
        // callbacks then never run after the view model is cleared.
        disposables.add(authRepository.login(email, password)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ signInSuccess.value = Unit }, { signInError.value = it }))
    }

    fun startTracking() {
        tracker.startScreenViewTracking(TRACK_SIGN_IN_SCREEN)
    }

    fun stopTracking() {
        tracker.stopScreenViewTracking()
    }

    fun validateInputs(email: String, password: String) {
        // Both checks must pass. A valid email with an invalid password gives false, and the
        // fragment then disables the sign-in button.
        inputsValid.value = email.isValidEmail() && password.isValidPassword()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val TRACK_SIGN_IN_SCREEN = "FanScore Sign In"
    }
}
