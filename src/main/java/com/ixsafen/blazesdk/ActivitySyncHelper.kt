/*
 * Posts locally stored viewing activity (viewed story pages and viewed moments) to
 * UserActivitySynchronizer once enough records have built up. Both counts come from the DAOs of
 * BlazeDatabase; if the database instance is null, each count is zero and nothing is sent.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus

internal object ActivitySyncHelper {

    private val storyPageDao get() = BlazeDatabase.instance()?.getStoryPageDao()
    private val momentsViewedDao get() = BlazeDatabase.instance()?.getMomentsViewedDao()
    private val syncRepository = UserActivitySynchronizer.instance
    /**
     * Read once, when the object is first initialized; a missing or non-numeric config value gives
     * 10.
     */
    private val minBatchSize =
        ConfigurationsHolder.appConfig?.configurations?.activitySyncMinAllowedBatchSize?.toIntOrNull()
            ?: 10

    private val maxBatchSize =
        ConfigurationsHolder.appConfig?.configurations?.activitySyncTimeIntervalInSeconds?.toIntOrNull()
            ?: 20

    /** The same post, as the user-data reset calls it. */
    suspend fun syncPendingActivity(batchSize: Int) = postUserActivity(batchSize)

    suspend fun postUserActivity(batchSize: Int = minBatchSize) {
        val storyPagesCount = storyPageDao?.getPagesViewedCount() ?: 0
        val momentsViewedCount = momentsViewedDao?.getMomentsViewedCount() ?: 0

        val overallCount = storyPagesCount + momentsViewedCount
        // Posts only when the combined count reaches batchSize: with batchSize 10, 4 pages plus 3
        // moments gives 7, so it returns early.
        if (overallCount <= 0 || overallCount < batchSize) {
            return
        }

        // Each list is queried only when its own count is positive, so one kind may be sent as an
        // empty list alongside the other.
        val pagesList: List<StoryPageStatus> =
            if (storyPagesCount > 0) storyPageDao?.getPagesViewed() ?: emptyList() else emptyList()
        val momentViewed: List<MomentViewed> =
            if (momentsViewedCount > 0) momentsViewedDao?.getMomentsViewed()
            ?: emptyList() else emptyList()

        syncRepository.sendViewedPagesAndMoments(
            userActivityChunk = pagesList,
            momentsToMarkAsViewed = momentViewed
        )
    }
}
