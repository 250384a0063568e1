/*
 * Loads prizes off the UI thread and publishes them through LiveData. getPrizes subscribes on
 * ioScheduler, then maps on uiScheduler and sets prizes. Errors are only logged, so prizes keeps
 * its previous value. Each subscription goes into the disposables inherited from
 * DisposingViewModel.
 */
package com.cysanix.fs.settings.ui.prizes

import androidx.lifecycle.MutableLiveData

import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.fs.settings.data.prizes.domain.PrizesDataSource

import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class FanScorePrizesViewModel(private val prizesRepository: PrizesDataSource,
                              private val uiScheduler: Scheduler,
                              private val ioScheduler: Scheduler) : DisposingViewModel() {

    val prizes = MutableLiveData<PrizesItem>()

    fun getPrizes(locale: String?) {
        prizesRepository.getPrizes()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { PrizesMapper.map(it, locale) }
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onSuccess = { prizes.value = it })
                .addTo(disposables)
    }
}
