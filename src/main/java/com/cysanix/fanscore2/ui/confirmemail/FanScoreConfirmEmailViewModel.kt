/*
 * Resends the verification email on ioScheduler and reports completion through emailResendComplete
 * on uiScheduler.
 */
package com.cysanix.fanscore2.ui.confirmemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.Scheduler
import timber.log.Timber

class FanScoreConfirmEmailViewModel(
        private val authRepository: AuthRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler
) : ViewModel() {

    val emailResendComplete = MutableLiveData<Unit>()

    fun onResendEmailClicked() {
        authRepository
                .resendVerificationEmail()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            emailResendComplete.value = Unit
                        },
                        {
                            Timber.e(it, "Error resending email verification")
                            emailResendComplete.value = Unit
                        }
                )
    }
}
