/*
 * Builds the single app-wide ProfileRepository from string resources. It creates a Retrofit
 * ProfileService for the profile URL, a ProfileStorage backed by shared preferences, and reads the
 * client ID. Repository work runs on the IO scheduler and results are observed on the main thread.
 * init must run before profileRepository is read, or the lateinit throws.
 */
package com.cysanix.fs.profile

import android.app.Application
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.profile.data.local.ProfileStorage
import com.cysanix.fs.profile.data.network.ProfileService
import com.cysanix.network2.core.ICNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object FanScoreProfile {

    lateinit var profileRepository: ProfileRepository

    /**
     * The JVM name avoids a clash with the getter generated for profileRepository.
     */
    @JvmName("profileRepositoryOf")
    fun getProfileRepository() = profileRepository

    private lateinit var authRepo: AuthRepository
    private lateinit var appContext: Application

    /**
     * Both flags default to true and are passed to ProfileRepository unchanged; a second call
     * replaces the stored repository and context.
     */
    fun init(appContext: Application, authRepository: AuthRepository, allowAnonToken: Boolean = true, shouldSyncClientFavouriteTeam: Boolean = true) {
        this.appContext = appContext
        this.authRepo = authRepository

        val url = appContext.getString(
            R.string.fanscore_profile_core__profile_url)

        val profileService = ICNetwork.retrofit(
            url,
            emptyList()
        ).create(ProfileService::class.java)

        val profileStorage = ProfileStorage(appContext)
        val clientId = appContext.getString(R.string.fanscore_client_id)

        profileRepository = ProfileRepository(
            api = profileService,
            authRepository = authRepo,
            storage = profileStorage,
            clientId = clientId,
            allowAnonToken = allowAnonToken,
            shouldSyncClientFavouriteTeam = shouldSyncClientFavouriteTeam,
            scheduler = Schedulers.io(),
            observingScheduler = AndroidSchedulers.mainThread())
    }
}
