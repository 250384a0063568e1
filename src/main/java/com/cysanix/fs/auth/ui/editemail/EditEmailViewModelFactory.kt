/*
 * Supplies a ViewModelProvider with an EditEmailViewModel built from the stored repository,
 * schedulers and tracker. modelClass is ignored and the result is cast to T.
 */
package com.cysanix.fs.auth.ui.editemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.tracker.Tracker

import io.reactivex.Scheduler

class EditEmailViewModelFactory(
        private val authRepository: AuthRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val tracker: Tracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditEmailViewModel(authRepository, ioScheduler, uiScheduler, tracker) as T
    }
}
