/*
 * Stores the user's age answer through the repository, then signals the dialog to close.
 */
package com.cysanix.fs.betting.ui.agecheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.fs.betting.data.BettingRepository
import com.cysanix.fs.tracker.Tracker

class AgeCheckViewModel(
        private val bettingRepository: BettingRepository,
        private val tracker: Tracker
) : ViewModel() {

    /**
     * Used as a close signal. It is assigned through setValue, so the button handlers must run on
     * the main thread.
     */
    val dismissDialog: MutableLiveData<Unit> = MutableLiveData()

    companion object {
        const val TRACK_CREATE_PROFILE_SCREEN = "Complete FanScore Account"
    }

    fun onUnder18ButtonClicked() {
        // The answer is written before the signal fires, so it is stored by the time the dialog
        // closes.
        bettingRepository.setUserOver18(false)
        dismissDialog.value = Unit
    }

    fun onOver18ButtonClicked() {
        bettingRepository.setUserOver18(true)
        dismissDialog.value = Unit
    }
}
