/*
 * Sends notification device tags to ICNotificationTagsCore, built from fixed alert defaults,
 * sign-in state, the auth token and the favourite team. sendCustomTags starts four independent
 * collections in one Main-dispatched scope owned by the class. Each collection reads its source on
 * IO through flowOn, then switches to Main to call upsertDevice. The defaults collection ends
 * after a single read of stored tags. The others keep upserting on every emission, and each call
 * to sendCustomTags starts another set of collectors.
 */
package org.fensatro.app.utils

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.profile.domain.FavouriteTeamOption
import com.cysanix.notification.tags.core.ICNotificationTagsCore
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.notification.tags.core.domain.TagsDataSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.rx2.asFlow

class TagsHelper @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val authRepository: AuthRepository,
    private val tagsDataSource: TagsDataSource
) {
    /**
     * SupervisorJob keeps a failure in one tag collection from cancelling the other collections
     * launched here.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Each call only launches collectors and returns at once, so the four sends run concurrently
     * with no ordering between their upserts.
     */
    fun sendCustomTags() {
        sendDefaultTags()
        sendFavouriteTeamTag()
        sendLoggedInToFanscoreTag()
        sendFanScoreUserIdTag()
    }

    private fun sendDefaultTags() {
        val defaultTags = listOf(
            "kickOffRUAlert",
            "stateRUAlert",
            "tryRUAlert",
            "penaltyTryRUAlert",
            "penaltyRUAlert",
            "dropGoalRUAlert",
            BREAKING_NEWS,
            VIDEO,
            POLLS_GAMES,
            FIXTURES,
            THIRD_PARTIES,
            TICKETS_MERCH_SUBS
        ).map { DeviceTag(it, true, null) }

        // take(1) limits this to the first stored-tag snapshot, and flowOn moves getTags and take
        // onto IO.
        tagsDataSource
            .getTags()
            .take(1)
            .flowOn(Dispatchers.IO + timberErrorHandler)
            .onEach { storedTags ->
                // Defaults are only sent when the device doesn't have them stored yet
                if (!storedTags.any { it.name == defaultTags.first().name }) {
                    // Only the name of the first default, kickOffRUAlert, is checked; if it is
                    // absent, all twelve defaults are upserted with value true, even ones already
                    // stored.
                    withContext(Dispatchers.Main) {
                        ICNotificationTagsCore.upsertDevice(
                            tags = defaultTags
                        )
                    }
                }
            }
            .launchIn(coroutineScope)
    }

    private fun sendLoggedInToFanscoreTag() {
        // Every value the sign-in observable emits, true or false, is upserted, so the tag follows
        // later sign-ins and sign-outs.
        authRepository.userIsSignedIn()
            .asFlow()
            .flowOn(Dispatchers.IO + timberErrorHandler)
            .onEach { isLoggedIn ->
                withContext(Dispatchers.Main) {
                    val tag = DeviceTag(name = TAG_LOGGED_IN_FANSCORE, value = isLoggedIn)
                    ICNotificationTagsCore.upsertDevice(
                        tags = listOf(tag)
                    )
                }
            }.launchIn(coroutineScope)
    }

    private fun sendFanScoreUserIdTag() {
        authRepository.onTokenChanged()
            .asFlow()
            .flowOn(Dispatchers.IO + timberErrorHandler)
            .onEach { jwt ->
                withContext(Dispatchers.Main) {
                    // Emissions with no token are skipped, so signing out leaves the last id tag
                    // unchanged; a token without a subject still upserts the tag with an empty
                    // value.
                    jwt.value?.let { token ->
                        val tag = DeviceTag(name = TAG_FANSCORE_ID, value = token.subject ?: "")
                        ICNotificationTagsCore.upsertDevice(
                            tags = listOf(tag)
                        )
                    }
                }
            }.launchIn(coroutineScope)
    }

    private fun sendFavouriteTeamTag() {
        // The filter sits above flowOn, so EMPTY is dropped on IO and never reaches upsertDevice.
        profileRepository.getFavouriteTeam()
            .asFlow()
            .filter { it != FavouriteTeamOption.EMPTY }
            .flowOn(Dispatchers.IO + timberErrorHandler)
            .onEach { favouriteTeam ->
                withContext(Dispatchers.Main) {
                    val tag = DeviceTag(
                        name = TAG_FAVOURITE_TEAM,
                        value = favouriteTeam.id.toString()
                    )
                    ICNotificationTagsCore.upsertDevice(
                        tags = listOf(tag)
                    )
                }
            }.launchIn(coroutineScope)
    }

    /**
     * The six public names are also listed among the defaults; the three private names are only
     * used for the single-tag upserts.
     */
    companion object {
        const val BREAKING_NEWS = "breakingnews"
        const val VIDEO = "video"
        const val POLLS_GAMES = "pollsgames"
        const val FIXTURES = "fixtures"
        const val THIRD_PARTIES = "thirdparties"
        const val TICKETS_MERCH_SUBS = "ticketsmerchsubs"
        private const val TAG_FAVOURITE_TEAM = "club"
        private const val TAG_LOGGED_IN_FANSCORE = "isLoggedInWithFS"
        private const val TAG_FANSCORE_ID = "fsId"
    }
}
