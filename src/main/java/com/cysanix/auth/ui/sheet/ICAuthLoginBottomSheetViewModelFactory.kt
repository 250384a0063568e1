/*
 * Builds the login sheet view model with the schedulers it needs.
 */
package com.cysanix.auth.ui.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

class ICAuthLoginBottomSheetViewModelFactory(
	private val ioScheduler: Scheduler,
	private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

	/**
	 * Ignores modelClass and always returns the sheet view model, so it only serves that class.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T = ICAuthLoginBottomSheetViewModel(
		ioScheduler,
		uiScheduler
	) as T
}
