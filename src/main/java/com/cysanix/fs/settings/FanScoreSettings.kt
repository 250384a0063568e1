/*
 * Process-wide holder for the prize and rules repositories used by the settings screens. `init`
 * must run before either repository is first read, because their lazy builders use `appContext`
 * and, for prizes, `clientId`. Reading one earlier throws `UninitializedPropertyAccessException`.
 * Each repository is built once on first access, with its own Retrofit service on the content CDN
 * URL and feature flags from resources.
 */
package com.cysanix.fs.settings

import android.app.Application

import com.cysanix.fs.common.LocationChecker
import com.cysanix.fs.settings.data.prizes.PrizesRepository
import com.cysanix.fs.settings.data.prizes.domain.PrizesDataSource
import com.cysanix.fs.settings.data.prizes.network.PrizesService
import com.cysanix.fs.settings.data.rules.RulesRepository
import com.cysanix.fs.settings.data.rules.network.RulesService
import com.cysanix.network2.core.ICNetwork

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object FanScoreSettings {
    private lateinit var appContext: Application

    lateinit var clientId: String

    /**
     * The JVM getter of the `prizesRepository` property is already named `getPrizesRepository`, so
     * this function needs a different JVM name to avoid a clash.
     */
    @JvmName("prizesRepositoryOf")
    fun getPrizesRepository() = prizesRepository

    @JvmName("rulesRepositoryOf")
    fun getRulesRepository() = rulesRepository

    /**
     * Captures `clientId` as it is at first access, so later changes to it do not reach this
     * instance.
     */
    val prizesRepository: PrizesDataSource by lazy {
        PrizesRepository(
            ICNetwork.buildRetrofit(
                appContext.getString(R.string.fanscore_content_cdn_url),
                emptyList(),
                RxJava2CallAdapterFactory.create()
            ).create(PrizesService::class.java),
            appContext.resources.getBoolean(R.bool.fanscore_settings_show_prizes),
            appContext.resources.getBoolean(R.bool.fanscore_settings_prizes_and_rules_restricted_to_uk_and_roi),
            LocationChecker(appContext),
            clientId
        )
    }

    val rulesRepository: RulesRepository by lazy {
        RulesRepository(
            ICNetwork.buildRetrofit(
                appContext.getString(R.string.fanscore_content_cdn_url),
                emptyList(),
                RxJava2CallAdapterFactory.create()
            ).create(RulesService::class.java),
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            appContext.resources.getBoolean(R.bool.fanscore_settings_show_rules),
            appContext.resources.getBoolean(R.bool.fanscore_settings_prizes_and_rules_restricted_to_uk_and_roi),
            LocationChecker(appContext)
        )
    }

    /**
     * Calling this again after a repository has been created updates these fields, but that
     * repository keeps the context and client id it was built with.
     */
    fun init(appContext: Application) {
        this.appContext = appContext
        clientId = appContext.getString(R.string.fanscore_client_id)
    }
}
