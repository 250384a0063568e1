/*
 * Supplies the Dagger bindings behind FanScoreComponent from the Application passed in at
 * construction. Repositories, the navigator and the tracking broadcaster are taken from existing
 * singletons in other FanScore libraries. The sponsor, pundit and polls services are created
 * through ICNetwork against base URLs held in string resources. Bindings marked @Singleton are
 * created once per component, while the rest run their provider on every injection. The two
 * Scheduler bindings are told apart by name.
 */
package com.cysanix.fanscore2.di

import android.app.Application
import android.content.Context

import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.data.polls.PollsService
import com.cysanix.fanscore2.data.pundits.PunditService
import com.cysanix.fanscore2.data.sponsor.SponsorService
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.betting.FanScoreBetting
import com.cysanix.fs.betting.data.BettingRepository
import com.cysanix.fs.common.LocationChecker
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.navigator.Navigator
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.TrackingBroadcaster

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named
import javax.inject.Singleton

@Module
class FanScoreModule(
        private val appContext: Application
) {

    /**
     * Any injected Context is the Application, never an activity.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = appContext

    /**
     * Caches whatever FanScoreAuth.authRepository holds at the first request, so later changes to
     * that property are not seen.
     */
    @Provides
    @Singleton
    fun provideAuthRepo(): AuthRepository = FanScoreAuth.authRepository

    @Provides
    @Singleton
    fun provideProfileRepo(): ProfileRepository = FanScoreProfile.profileRepository

    @Provides
    @Singleton
    fun provideBettingRepo(): BettingRepository = FanScoreBetting.bettingRepository

    @Provides
    @Singleton
    fun providePredictorRepo(): PredictorRepository = FanScorePredictor.predictorRepository

    /**
     * The sponsor and pundit services share the storage URL, while the polls service below uses
     * its own URL resource.
     */
    @Provides
    @Singleton
    fun provideSponsorService(): SponsorService = ICNetwork
            .getService(appContext.getString(R.string.fanscore_storage_url), SponsorService::class.java)

    @Provides
    @Singleton
    fun providePunditService(): PunditService = ICNetwork
            .getService(appContext.getString(R.string.fanscore_storage_url), PunditService::class.java)

    @Provides
    @Singleton
    fun providePollsService(): PollsService = ICNetwork
            .getService(appContext.getString(R.string.fanscore_polls_url), PollsService::class.java)

    @Provides
    @Named("io")
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    @Provides
    @Named("ui")
    fun provideUiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Unscoped, so each injection reads FanScoreNavigator.navigator afresh.
     */
    @Provides
    fun provideNavigator(): Navigator = FanScoreNavigator.navigator

    /**
     * Builds a new LocationChecker for every injection.
     */
    @Provides
    fun provideLocationChecker() = LocationChecker(appContext)

    @Provides
    fun provideTrackingBroadcaster(): TrackingBroadcaster = Tracker.trackingBroadcaster

}
