/*
 * Runs the login call off the UI thread and publishes its result as LiveData for the login sheet.
 */
package com.cysanix.auth.ui.sheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.CustomActionData
import com.cysanix.auth.providers.ICAuthProvider

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class ICAuthLoginBottomSheetViewModel(private val ioScheduler: Scheduler, private val uiScheduler: Scheduler) : ViewModel() {

	private var loginDisposable: Disposable? = null

	val loginToken = MutableLiveData<String>()
	var customActionData: CustomActionData? = null

	fun onLoginClicked(email: String, password: String, provider: ICAuthProvider) {
		// Cancels any pending login so only the latest click can set the result.
		loginDisposable?.dispose()
		loginDisposable = ICAuth.login(email, password, provider)
			.subscribeOn(ioScheduler)
			.observeOn(uiScheduler)
			.subscribe(
				{
					loginToken.value = it.token
					customActionData = it.customActionData
				},
				{ loginToken.value = null }
			)
	}

	override fun onCleared() {
		super.onCleared()
		loginDisposable?.dispose()
	}
}
