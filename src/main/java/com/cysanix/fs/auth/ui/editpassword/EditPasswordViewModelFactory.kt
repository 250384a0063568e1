/*
 * Builds EditPasswordViewModel from the repository, schedulers and tracker it is given, whatever
 * class is requested; the unchecked cast only holds when EditPasswordViewModel is the class asked
 * for.
 */
package com.cysanix.fs.auth.ui.editpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.tracker.Tracker

import io.reactivex.Scheduler

class EditPasswordViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: Tracker
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EditPasswordViewModel(authRepository, ioScheduler, uiScheduler, tracker) as T
    }
}
