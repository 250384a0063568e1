/*
 * Connects user profile, contact preferences and team preferences to a remote profile service and
 * to local storage of the favourite team. Each public call first gets a token from AuthRepository,
 * either strictly signed-in or, where allowed, anonymous. It then calls ProfileService, passes the
 * reply through handleFanScoreServerResponse, and maps it to domain types, running the work on
 * ioScheduler and delivering results on uiScheduler. The favourite team is held in ProfileStorage
 * and kept in step with the server by a sign-in listener set up at construction. Profile edits are
 * also pushed to onProfileUpdated subscribers.
 */
package com.cysanix.fs.profile.data

import com.belralin.icutils.utils.Optional
import com.belralin.icutils.utils.asOptional
import com.belralin.icutils.utils.toBase64
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.data.handleFanScoreServerResponse
import com.cysanix.fs.common.getTokenString
import com.cysanix.fs.profile.data.local.ProfileStorage
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBody
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBodyV2
import com.cysanix.fs.profile.data.model.ContactPreferencesRequestBody
import com.cysanix.fs.profile.data.model.FanPreferenceTeamPayload
import com.cysanix.fs.profile.data.model.GetClientPreferencesResponse
import com.cysanix.fs.profile.data.model.Preferences
import com.cysanix.fs.profile.data.model.UserRequest
import com.cysanix.fs.profile.data.network.ProfileService
import com.cysanix.fs.profile.domain.AgeRangeOption
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.fs.profile.domain.FavouriteTeamOption
import com.cysanix.fs.profile.domain.UserProfile

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import timber.log.Timber
import java.io.File

/**
 * shouldSyncClientFavouriteTeam is read only during init, so it is a plain parameter rather than a
 * property; allowAnonToken decides which token source authenticatedCall uses.
 */
class ProfileRepository(
    private val profileService: ProfileService,
    private val authRepository: AuthRepository,
    private val profileStorage: ProfileStorage,
    private val defaultClientId: String,
    private val allowAnonToken: Boolean,
    shouldSyncClientFavouriteTeam: Boolean,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    companion object {
        /**
         * Lets callers write ProfileRepository(api, auth, storage, ...) with the shorter parameter
         * names, forwarding each one to the matching constructor argument.
         */
        operator fun invoke(api: ProfileService, authRepository: AuthRepository, storage: ProfileStorage, clientId: String, allowAnonToken: Boolean,
                            shouldSyncClientFavouriteTeam: Boolean, scheduler: Scheduler, observingScheduler: Scheduler) =
            ProfileRepository(profileService = api, authRepository = authRepository, profileStorage = storage, defaultClientId = clientId, allowAnonToken = allowAnonToken,
                shouldSyncClientFavouriteTeam = shouldSyncClientFavouriteTeam, ioScheduler = scheduler, uiScheduler = observingScheduler)
    }

    /**
     * Used by the option and client-preference calls, so they work for anonymous users when
     * allowAnonToken is true; the other calls read authToken directly and need a signed-in token.
     */
    private fun authenticatedCall(): Single<String> =
        if (allowAnonToken) authRepository.authTokenOrAnonToken else authRepository.authToken

    init {
        // The listener is subscribed once here and lives as long as the sign-in stream keeps
        // emitting.
        if (shouldSyncClientFavouriteTeam) setupFavouriteTeamSync()
    }

    // Skips the current sign-in state and only reacts to later sign-in/sign-out changes.
    private fun setupFavouriteTeamSync() {
        // Each later state picks one branch: a sign-in with a locally chosen team pushes that team
        // to the server, a sign-in without one pulls the server choice into storage, and a
        // sign-out wipes the local team.
        authRepository.userIsSignedIn().skip(1)
            .subscribeOn(ioScheduler)
            .subscribe(
                { isSignedIn: Boolean ->
                    when {
                        isSignedIn && profileStorage.hasSelectedFavouriteTeam() ->
                            profileStorage.favouriteTeam.take(1).subscribe({
                                // For example, after signing in with local team id 7 stored, this
                                // posts listOf(7) for defaultClientId.
                                postClientPreferences(defaultClientId, listOf(it.id))
                                    .subscribeOn(ioScheduler)
                                    .subscribe({ Timber.d("Favourite team synced") }, { Timber.e("Failed to sync favourite team") })
                            }, { Timber.e("Failed to sync favourite team") })
                        // getFavouriteTeamOptions stores the server's selected option itself
                        // through its doOnSuccess, so only logging is needed here.
                        isSignedIn && !profileStorage.hasSelectedFavouriteTeam() ->
                            getFavouriteTeamOptions(defaultClientId)
                                .subscribe({ Timber.d("Favourite team fetched from backend") }, { Timber.e("Failed to fetch favourite team") })
                        !isSignedIn -> {
                            Timber.d("Signed out of fanscore, clearing local storage")
                            profileStorage.clearFavouriteTeam()
                        }
                    }
                },
                { Timber.e("Failed to sync favourite team") })
    }

    fun setContactPreferences(email: Boolean, clientId: String, preferenceKey: String?): Completable {
        return authRepository.authToken.flatMapCompletable {
            // Only the email flag comes from the caller; the other two flags in the body are
            // always sent as false.
            profileService.postContactPreferences(it.tokenString, clientId, ContactPreferencesRequestBody(email, false, false), preferenceKey)
                .handleFanScoreServerResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }
    }

    fun getContactPreferences(vararg clientIds: String): Single<List<ClientContactPreferences>> {
        return authRepository.authToken.flatMap {
            // The client ids go out as one comma-joined value, so ("a", "b") is sent as "a,b".
            profileService.getContactPreferences(it.tokenString, clientIds.joinToString(","))
                .handleFanScoreServerResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { it.data.map { ClientContactPreferences.from(it) } }
        }
    }

    fun updateUser(
        firstName: String? = null,
        otherNames: String? = null,
        lastName: String? = null,
        screenName: String? = null,
        birthDate: String? = null,
        gender: String? = null,
        address1: String? = null,
        address2: String? = null,
        town: String? = null,
        region: String? = null,
        country: String? = null,
        postcode: String? = null,
        contactNumber: String? = null,
        avatarImage: String? = null
    ): Completable {
        // Arguments left null are passed as null to UserRequest; the language is always taken from
        // authRepository rather than from the caller.
        val userRequest = UserRequest(
            firstName,
            otherNames,
            lastName,
            screenName,
            birthDate,
            gender,
            address1,
            address2,
            town,
            region,
            country,
            postcode,
            contactNumber,
            language = authRepository.getLanguageString()
        )
        // profilePicture is set after construction and only when an image was given, so a call
        // without one leaves it unset.
        if (avatarImage != null) {
            userRequest.profilePicture = avatarImage
        }

        // After a successful update, the new profile is published if the response carries data.
        // The token is then refreshed, and the Completable finishes only once that refresh
        // succeeds. Because doOnSuccess sits before observeOn, onProfileUpdated subscribers are
        // notified on the service's delivery thread, not on uiScheduler.
        return authRepository.authToken.flatMapCompletable { authToken ->
            profileService.updateUserProfile(authToken.tokenString, userRequest)
                .handleFanScoreServerResponse()
                .doOnSuccess { response -> response.data?.let { profileUpdatedSubject.onNext(UserProfile.from(it)) } }
                .flatMap { authRepository.refreshToken() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }
    }

    fun getUser(): Single<UserProfile> {
        // The map uses data!!, so a success response with null data fails the Single with a
        // NullPointerException.
        return authRepository.authToken.flatMap { authToken ->
            profileService.getUserProfile(authToken.tokenString)
                .handleFanScoreServerResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { UserProfile.from(it.data!!) }
        }
    }

    fun hasSelectedFavouriteTeam(): Boolean = profileStorage.hasSelectedFavouriteTeam()

    fun getFavouriteTeam(): Observable<FavouriteTeamOption> = profileStorage.favouriteTeam

    fun getFavouriteTeamOptions(clientId: String): Single<List<FavouriteTeamOption>> {
        return authenticatedCall().flatMap { authToken ->
            profileService.getFavouriteTeamOptions(authToken.tokenString, clientId)
                .handleFanScoreServerResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map {
                    // Options that FavouriteTeamOption.from turns into null are dropped, and
                    // hidden ones are removed before doOnSuccess looks for a selected one. If A is
                    // hidden and selected and B is selected, only B is stored.
                    it.data.options.mapNotNull { FavouriteTeamOption.from(it) }.filter { !it.hidden }
                }.doOnSuccess { options ->
                    options.firstOrNull { it.selected }?.let { profileStorage.setFavouriteTeam(it) }
                }
        }
    }

    fun setFavouriteTeam(team: FavouriteTeamOption, clientId: String): Completable {
        // The local team is written as soon as this method is called, before anyone subscribes, so
        // it stays set even if the returned Completable is never run or the upload fails.
        profileStorage.setFavouriteTeam(team)
        // Only the first sign-in state is used; when signed out, the choice stays local until the
        // sync listener pushes it at the next sign-in.
        return authRepository.userIsSignedIn().take(1).flatMapCompletable { isSignedIn ->
            if (isSignedIn) {
                postClientPreferences(clientId, listOf(team.id))
            } else {
                Completable.complete()
            }
        }
    }

    fun getAgeRangeOptions(clientId: String): Single<List<AgeRangeOption>> {
        return authenticatedCall().flatMap { authToken ->
            profileService.getAgeRangeOptions(authToken.tokenString, clientId)
                .handleFanScoreServerResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { it.data.options.map { AgeRangeOption.from(it) } }
        }
    }

    fun getClientPreferences(clientId: String): Single<GetClientPreferencesResponse> {
        // Returns the server reply unmapped, leaving interpretation to the caller.
        return authenticatedCall().flatMap { authToken ->
            profileService.getClientPreferences(authToken.tokenString, clientId)
                .handleFanScoreServerResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
        }
    }

    @Deprecated("Please use postClientPreferencesV2")
    fun postClientPreferences(clientId: String, selectedIds: List<Int>): Completable {
        // Sends a flat list of selected ids, which is still what the favourite team sync uses;
        // postClientPreferencesV2 sends a list of Preferences instead.
        return authenticatedCall().flatMapCompletable { authToken ->
            profileService.postClientPreferences(authToken.tokenString, clientId, ClientPreferencesRequestBody(selectedIds))
                .handleFanScoreServerResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }
    }

    fun postClientPreferencesV2(clientId: String, preferences: List<Preferences>): Completable {
        return authenticatedCall().flatMapCompletable { authToken ->
            profileService.postClientPreferencesV2(authToken.tokenString, clientId, ClientPreferencesRequestBodyV2(preferences))
                .handleFanScoreServerResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }
    }

    /**
     * A PublishSubject keeps no last value, so subscribers see only updates made after they
     * subscribe.
     */
    private val profileUpdatedSubject = PublishSubject.create<UserProfile>()

    fun onProfileUpdated(): Observable<UserProfile> = profileUpdatedSubject

    fun getFanPreferenceTeamOptions(
        sport: String
    ): Single<List<FavouriteTeamOption>> {
        // This chain sets no schedulers, and first() fails the Single with NoSuchElementException
        // when the response data list is empty. Hidden options are kept here, unlike in
        // getFavouriteTeamOptions.
        return authenticatedCall()
            .flatMap { authToken -> profileService.getFanPreferencesOptions(authToken.tokenString, sport).handleFanScoreServerResponse() }
            .map { response -> response.data.first().options.mapNotNull { FavouriteTeamOption.from(it) } }
    }

    fun getFanPreferenceFavouriteTeam(
        sport: String
    ): Single<Optional<FavouriteTeamOption?>> {
        // Wraps the first selected option, or null when none is selected, with asOptional so that
        // an empty choice can still travel through the Single.
        return getFanPreferenceTeamOptions(sport).map { options ->
            options.firstOrNull { it.selected }.asOptional()
        }
    }

    fun setFanPreferenceTeam(team: FavouriteTeamOption): Completable {
        // The payload holds exactly one team id, replacing whatever the server had for the token's
        // user.
        val payload = FanPreferenceTeamPayload(listOf(team.id))
        return authRepository.authToken.flatMapCompletable { authToken ->
            profileService.postFanPreferenceOptions(authToken.tokenString, payload)
                .handleFanScoreServerResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }
    }
}

/**
 * Every service call passes the raw token string through getTokenString before sending it.
 */
private val String.tokenString get() = getTokenString(this)

/**
 * Maps snake_case argument names onto the main updateUser; county becomes region, and avatar_url
 * is sent as the avatar image string.
 */
fun ProfileRepository.updateUser(first_name: String? = null, dob: String? = null, last_name: String? = null, screen_name: String? = null,
                                 line1: String? = null, line2: String? = null, town: String? = null, county: String? = null,
                                 postcode: String? = null, country: String? = null, avatar_url: String? = null, gender: String? = null) =
    updateUser(firstName = first_name, birthDate = dob, lastName = last_name, screenName = screen_name, address1 = line1, address2 = line2,
        town = town, region = county, postcode = postcode, country = country, avatarImage = avatar_url, gender = gender)

/**
 * This address-only form has no defaults, so all six values must be passed; a null value is
 * forwarded as null like any other unset field.
 */
fun ProfileRepository.updateUser(address1: String?, address2: String?, town: String?, county: String?, countryCode: String?, postCode: String?) =
    updateUser(address1 = address1, address2 = address2, town = town, region = county, country = countryCode, postcode = postCode)

/**
 * Reading the file is deferred until subscription and runs on Schedulers.io(), so the main thread
 * is not blocked. The bytes are sent Base64-encoded, and a null file leaves the picture unset.
 */
fun ProfileRepository.updateUser(screenName: String?, firstName: String?, lastName: String?, profileImage: File?) =
    Completable.defer {
        updateUser(screenName = screenName, firstName = firstName, lastName = lastName, avatarImage = profileImage?.readBytes()?.toBase64())
    }.subscribeOn(Schedulers.io())
