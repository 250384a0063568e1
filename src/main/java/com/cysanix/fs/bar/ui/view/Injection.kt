/*
 * Builds a FanScoreBarPresenter from the shared auth and bar repositories, an IO scheduler for
 * network work and the main thread for results.
 */
package com.cysanix.fs.bar.ui.view

import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.bar.core.network.FanScoreBar
import com.cysanix.fs.bar.core.network.data.BarRepository

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object Injection {
    fun provideFanScoreBarPresenter(view: IFanScoreBarView): IFanScoreBarPresenter =
        FanScoreBarPresenter(
            provideAuthRepository(),
            provideBarRepository(),
            provideIOScheduler(),
            provideUIScheduler(),
            view
        )

    /**
     * Returns the one lazily built repository, so every presenter shares the cached barType.
     */
    fun provideBarRepository(): BarRepository =
        FanScoreBar.barRepository

    fun provideAuthRepository(): AuthRepository =
        FanScoreAuth.authRepository

    fun provideIOScheduler(): Scheduler =
        Schedulers.io()
    /**
     * Presenter callbacks run here, so the view is touched only on the main thread.
     */
    fun provideUIScheduler(): Scheduler =
        AndroidSchedulers.mainThread()
}
