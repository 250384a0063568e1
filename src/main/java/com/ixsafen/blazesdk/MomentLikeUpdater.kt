/*
 * Stores a moment's like flag in the view model's entry cache under its source id; a failure
 * result is only logged as a player error.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal class MomentLikeUpdater(
    private val viewModel: MomentsViewModel, private val moment: MomentsModel
) {
    suspend fun update() {
        if (viewModel.entryCache.updateLike(
                viewModel.sourceId(), moment.id, moment.isLiked
            ) is FailureResult
        ) BlazeLogger.e(
            ErrorDomain.PLAYER,
            ErrorCode.FAILED_TO_UPDATE_LIKE,
            "Failed updating `like` state of moment"
        )
    }
}
