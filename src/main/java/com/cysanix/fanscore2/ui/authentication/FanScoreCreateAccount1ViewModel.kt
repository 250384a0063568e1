/*
 * Registers a new account from an email and password and reports the outcome to the screen through
 * three LiveData signals. The repository call runs on the io scheduler, and its result is observed
 * on the ui scheduler, so each signal is set after observeOn(uiScheduler).
 */
package com.cysanix.fanscore2.ui.authentication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.auth.data.AccountAlreadyExistsException
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.navigator.Navigator

import io.reactivex.Scheduler

import timber.log.Timber

@Deprecated("Use FanScoreAuth library")
class FanScoreCreateAccount1ViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val navigator: Navigator
) : ViewModel() {

    /**
     * Each signal carries only Unit, so observers react to a value being set, not to its content.
     * One of the three is set each time a registration attempt ends.
     */
    val registerAccountComplete = MutableLiveData<Unit>()
    val accountAlreadyExists = MutableLiveData<Unit>()
    val registerAccountError = MutableLiveData<Unit>()

    fun onCreateAccountClicked(email: String, password: String) {
        authRepository.registerAccount(email, password)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                registerAccountComplete.value = Unit
            }, { e ->
                if (e is AccountAlreadyExistsException) {
                    Timber.e(e, "Error registering. Account already exists")
                    accountAlreadyExists.value = Unit
                } else {
                    Timber.e(e, "Error registering new account")
                    registerAccountError.value = Unit
                }
            })
    }

    /**
     * Passes the terms link straight to the navigator without checking it.
     */
    fun navigateToTerms(termsUrl: String) {
        navigator.navigateToWebLink(termsUrl)
    }
}
