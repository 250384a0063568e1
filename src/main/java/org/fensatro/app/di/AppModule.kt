/*
 * Supplies app-wide Hilt bindings: coroutine dispatchers and a scope built on them, application
 * Resources, a private SharedPreferences file with the PrefsManager that wraps it, RxJava io and
 * ui schedulers, and the analytics data source. Singleton bindings are built once per component.
 * The scope and the schedulers are unscoped, so each request runs their provider again.
 */
package org.fensatro.app.di

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.TrackingBroadcaster

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import org.fensatro.app.R
import org.fensatro.app.data.PrefsManager
import org.fensatro.app.data.SharedPrefsManager
import org.fensatro.app.utils.Navigator

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * As a singleton, every class that injects CoroutineDispatchers shares one instance.
     */
    @Provides
    @Singleton
    fun provideCoroutineDispatchers() =
        CoroutineDispatchers()

    /**
     * This is not a singleton, so each injection gets a new scope with its own SupervisorJob. A
     * failing child does not cancel its siblings, and work runs on the main dispatcher unless a
     * child picks another.
     */
    @Provides
    @Named("applicationScope")
    fun provideApplicationCoroutineScope(
        dispatchers: CoroutineDispatchers
    ) = CoroutineScope(SupervisorJob() + dispatchers.main)

    @Provides
    @Singleton
    fun resources(
        @ApplicationContext app: Context
    ): Resources = app.resources

    /**
     * The file is named after the app_name string as read in the current locale. Renaming the app,
     * or a translated app_name, would open a different, empty file.
     */
    @Provides
    @Singleton
    fun sharedPreferences(
        @ApplicationContext app: Context
    ): SharedPreferences = app.getSharedPreferences(
            app.resources.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )

    /**
     * It is built from the singleton SharedPreferences above, so every PrefsManager user reads and
     * writes the same file.
     */
    @Provides
    @Singleton
    fun prefsManager(sharedPreferences: SharedPreferences): PrefsManager =
        SharedPrefsManager(
            prefs = sharedPreferences
        )

    @Provides
    @Named("io")
    fun ioScheduler(): Scheduler = Schedulers.io()

    @Provides
    @Named("ui")
    fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Singleton
    @Provides
    fun provideAnalyticsDataSource(): AnalyticsDataSource = ICAnalytics.getAnalyticsDataSource()

    /**
     * Not bindings: Hilt builds Navigator through its @Inject constructor. These serve the pre-Hilt
     * AppModule factories, built the same way as the Hilt component and FanScoreModule build them.
     */
    fun provideNavigator(): Navigator = Navigator(provideCoroutineDispatchers())

    /**
     * Reads Tracker.trackingBroadcaster anew on each call instead of keeping it.
     */
    fun provideTrackingBroadcaster(): TrackingBroadcaster = Tracker.trackingBroadcaster
}
