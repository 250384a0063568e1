/*
 * Sends a question answer to the stories widgets repository. Only when that request succeeds and
 * the current playable is a story page does it log an interaction-answer analytics event. Errors
 * and ad pages send nothing.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.enums.EventActionName

internal suspend fun interactionAnswer(
    entryId: String,
    broadcasterId: String,
    questionId: String,
    storyPlayerViewModel: StoryPlayerViewModel
) {
    when (val result = SyncDependencies.getStoriesWidgetsRepository().interactionAnswer(
        entryId = entryId,
        broadcasterId = broadcasterId,
        questionId = questionId,
    )) {
        is SuccessResult -> {
            // The current playable is read after the request returns, so the event describes
            // whichever page is showing then.
            val currentMoment = storyPlayerViewModel.getCurrentPlayable()?.type
            when (currentMoment) {
                is StoryPageItem -> {
                    val interactionActionProps =
                        storyPlayerViewModel.createStoryPlayerInteractionProps(
                            moment = currentMoment
                        )
                    storyPlayerViewModel.sendInteractionEvent(
                        actionName = EventActionName.INTERACTION_ANSWER,
                        actionProps = interactionActionProps
                    )
                }
                is CustomNativeAdItem -> {}
                else -> {}
            }
        }
        is ErrorResult2 -> {}
    }
}
