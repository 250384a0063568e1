/*
 * Loads the bar banner for a view and forwards bar clicks to a listener. loadImage fetches the bar
 * with the auth or anon token off the UI thread and reports back on the UI scheduler. onBarClick
 * passes the type that BarRepository cached at its last successful load, or null before one.
 */
package com.cysanix.fs.bar.ui.view

import android.webkit.URLUtil

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.bar.core.network.data.BarRepository
import com.cysanix.fs.bar.core.network.model.BarModel

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class FanScoreBarPresenter(
    private val authRepository: AuthRepository,
    private val barRepository: BarRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val view: IFanScoreBarView
) : IFanScoreBarPresenter {
    /**
     * clear disposes pending loads but, unlike dispose, leaves it usable for a later loadImage.
     */
    private val compositeDisposable = CompositeDisposable()
    private var barOnClickListener: ((type: BarModel.Type?) -> Unit)? = null

    override fun loadImage() {
        val disposable = authRepository.getAuthTokenOrAnonToken()
            .flatMap { barRepository.getBarData(it).subscribeOn(ioScheduler) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ barModel ->
                if (URLUtil.isValidUrl(barModel.bannerUrl)) {
                    view.onLoadImageSuccess(barModel.bannerUrl)
                } else {
                    view.onLoadImageError()
                }
            }) { error ->
                Timber.e(error)
                view.onLoadImageError()
            }
        compositeDisposable.add(disposable)
    }

    override fun cleanUp() {
        compositeDisposable.clear()
    }

    override fun onBarClick() {
        // Does nothing when no listener is set.
        barOnClickListener?.run {
            this.invoke(barRepository.barType)
        }
    }

    override fun setBarOnClickListener(listener: (type: BarModel.Type?) -> Unit) {
        this.barOnClickListener = listener
    }
}
