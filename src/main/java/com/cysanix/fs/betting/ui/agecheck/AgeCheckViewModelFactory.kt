/*
 * Supplies AgeCheckViewModel with its repository and tracker when ViewModelProvider needs a new
 * instance.
 */
package com.cysanix.fs.betting.ui.agecheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.betting.data.BettingRepository
import com.cysanix.fs.tracker.Tracker

class AgeCheckViewModelFactory(
        private val bettingRepository: BettingRepository,
        private val tracker: Tracker
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds an AgeCheckViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AgeCheckViewModel(bettingRepository, tracker) as T
    }
}
