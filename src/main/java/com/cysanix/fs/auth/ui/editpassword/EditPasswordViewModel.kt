/*
 * Keeps the password form's state in LiveData: whether each field is valid on its own, whether
 * both are valid together, and the outcome of the repository update. The update runs on
 * ioScheduler and its result is delivered on uiScheduler. Its subscription is held in a
 * CompositeDisposable that is cleared along with the view model.
 */
package com.cysanix.fs.auth.ui.editpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.ui.common.isValidPassword
import com.cysanix.fs.tracker.Tracker

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class EditPasswordViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : ViewModel() {
    val inputsValid: MutableLiveData<Boolean> = MutableLiveData()

    val updatePasswordSuccess: MutableLiveData<Unit> = MutableLiveData()
    val updatePasswordError: MutableLiveData<Unit> = MutableLiveData()

    val showOldPasswordError: MutableLiveData<Boolean> = MutableLiveData()
    val showNewPasswordError: MutableLiveData<Boolean> = MutableLiveData()

    private val disposables = CompositeDisposable()

    fun onOldPasswordFocusChanged(password: String) {
        // Stores the inverse of validity, so true means the error should be shown.
        showOldPasswordError.value = !isValidPassword(password)
    }

    fun onNewPasswordFocusChanged(password: String) {
        showNewPasswordError.value = !isValidPassword(password)
    }

    fun validateInputs(oldPassword: String, newPassword: String) {
        inputsValid.value = isValidPassword(oldPassword) && isValidPassword(newPassword)
    }

    fun startTracking() {
        tracker.startScreenViewTracking(TRACK_CHANGE_PASSWORD_SCREEN)
    }

    fun stopTracking() {
        tracker.stopScreenViewTracking()
    }

    fun updatePassword(oldPassword: String, newPassword: String) {
        // observeOn(uiScheduler) matters here because setting a MutableLiveData value must happen
        // on the main thread.
        disposables.add(authRepository.updatePassword(oldPassword, newPassword)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    updatePasswordSuccess.value = Unit
                },
                {
                    updatePasswordError.value = Unit
                }
            ))
    }

    override fun onCleared() {
        // Disposes any update still running, so its callbacks cannot set LiveData after the view
        // model is gone.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val TRACK_CHANGE_PASSWORD_SCREEN = "Change FanScore Password"
    }
}
