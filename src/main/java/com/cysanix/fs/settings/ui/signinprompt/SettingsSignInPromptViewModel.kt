/*
 * Drives navigation for the sign-in prompt. At construction it checks once whether the user is
 * signed in and, if so, sends HOME. The two button methods send SIGN_IN and SIGN_UP through the
 * same navigator.
 */
package com.cysanix.fs.settings.ui.signinprompt

import androidx.lifecycle.ViewModel
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.navigator.NavigationEvent
import com.cysanix.fs.navigator.Navigator
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class SettingsSignInPromptViewModel(
    authRepository: AuthRepository,
    private val navigator: Navigator,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler
) : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The check runs on ioScheduler and is observed on uiScheduler, so HOME is sent on the UI
     * thread. If the result is false, nothing is sent and the prompt stays. Errors go to the empty
     * handler, so they also leave the prompt shown.
     */
    init {
        disposables.add(
            authRepository.userIsSignedIn()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    if (it) navigator.sendNavigationEvent(NavigationEvent.HOME)
                }, { })
        )
    }

    /**
     * Clearing disposes a check that is still pending, so a late result cannot navigate after the
     * view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun navigateToSignIn() {
        navigator.sendNavigationEvent(NavigationEvent.SIGN_IN)
    }

    fun navigateToSignUp() {
        navigator.sendNavigationEvent(NavigationEvent.SIGN_UP)
    }
}
