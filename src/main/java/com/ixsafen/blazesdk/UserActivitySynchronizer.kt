/*
 * Keeps local records of viewed story pages, viewed and liked moments, and interaction state in
 * step with the server. syncUserActivity pulls the server's activity into the repositories, the
 * liked-moments table and the interaction cache. sendViewedPagesAndMoments posts local views and
 * flags the sent rows as synced only after a success. clearLocalDataIfNeeded pushes pending
 * activity and then wipes the local tables. A shared instance is exposed through the companion
 * object.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.core.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.core.user_activity.models.responses.UserActivity
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus

internal class UserActivitySynchronizer {

    /**
     * Pending activity is pushed before the tables are cleared, so recorded views are sent before
     * their rows are deleted. Any throwable from either step becomes an UnknownErrorRemote.
     */
    suspend fun clearLocalDataIfNeeded(): OperationResult {
        return try {

            if (ActivitySyncChecker.isActivitySyncAllowed()) {
                ActivitySyncHelper.syncPendingActivity(0)
            }

            clearUserActivityTables()
            SuccessResult(Unit)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(
                throwable = e,
                blazeInternalError = null
            )
            // The cause is kept only for an Exception. An Error leaves the cause null.
            UnknownErrorRemote(message = e.message, cause = e as? Exception)
        }
    }

    suspend fun syncUserActivity() {
        val result = safeApiCall(false) {
            UserActivityFetch.fetch()
        }

        // Any non-success result skips every update below without notice.
        if (result is SuccessResult) {
            val userActivityResponse = result.value as UserActivity

            ServiceLocator.storiesRepository.markAsViewed(userActivityResponse.viewedStoryPages)
            ServiceLocator.widgetDataSource.markAsViewed(userActivityResponse.viewedMoments)

            try {
                // Listeners are notified for each id, whether the row was inserted or updated. A
                // throw stops the remaining ids, but rows already written stay.
                userActivityResponse.likedMoments.forEach {
                    // Set liked moments from the server
                    val likedStatus = MomentLikedStatus(it, true)
                    val insertedId = BlazeDatabase.instance()?.getMomentsLikedDao()?.insert(likedStatus)
                    // The row already exists, so update it instead
                    if (insertedId == -1L) {
                        BlazeDatabase.instance()?.getMomentsLikedDao()
                            ?.updateLikedStatus(likedStatus.momentId, likedStatus.isLiked)
                    }
                    MomentLikeEvents.notifyLikeChanged(null, likedStatus.momentId, likedStatus.isLiked, false)
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(
                    throwable = e,
                    blazeInternalError = null
                )
            }

            // This sits outside the try, so interaction responses are saved even when the
            // liked-moments loop fails.
            ServiceLocator.interactionDataCache.saveInteractionResponses(
                interactionResponses = userActivityResponse.interactionResponses
            )
        }
    }

    suspend fun sendViewedPagesAndMoments(
        userActivityChunk: List<StoryPageStatus>,
        momentsToMarkAsViewed: List<MomentViewed>,
    ) {
        val requestBody = UserActivityRequest(
            momentIds = momentsToMarkAsViewed.map { it.momentId },
            pageIds = userActivityChunk.map { it.pageId }
        )

        val result = safeApiCall(false) {
            PostUserActivityCoroutine(requestBody).invoke()
        }

        // On failure the rows keep isSynced false.
        if (result is SuccessResult) {
            try {
                // Pages are marked before moments. If the page update throws, the moments are not
                // marked.
                userActivityChunk.markStoryPagesSynced()
                momentsToMarkAsViewed.markMomentsViewedSynced()
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(
                    throwable = e,
                    blazeInternalError = null
                )
            }
        }
    }

    companion object {

        /**
         * Only the interaction delete is guarded here. A throw from the first three clears reaches
         * the caller, and clearLocalDataIfNeeded catches it.
         */
        fun clearUserActivityTables() {
            BlazeDatabase.instance()?.getStoryPageDao()?.clearViewedPageStatus()

            BlazeDatabase.instance()?.getMomentsLikedDao()?.likedMomentsClearTable()
            BlazeDatabase.instance()?.getMomentsViewedDao()?.momentViewedListClearTable()

            try {
                BlazeDatabase.instance()?.getInteractionStatusDao()?.deleteAll()
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(
                    throwable = e,
                    blazeInternalError = null
                )
            }
        }

        /**
         * The passed objects are changed in place before the whole list is written back.
         */
        fun List<StoryPageStatus>.markStoryPagesSynced() {
            forEach { it.isSynced = true }

            BlazeDatabase.instance()?.getStoryPageDao()?.storyPageUpdateAll(this)
        }

        fun List<MomentViewed>.markMomentsViewedSynced() {
            forEach { it.isSynced = true }

            BlazeDatabase.instance()?.getMomentsViewedDao()?.momentViewedUpdateAll(this)
        }

        @JvmField
        val instance = UserActivitySynchronizer()
    }
}
