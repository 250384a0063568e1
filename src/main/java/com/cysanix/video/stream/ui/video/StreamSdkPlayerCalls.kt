/*
 * Gives StreamSdkPlayerFragment getter calls for properties of the SDK and the player view model,
 * and builds the audio-visual tracking event from the player's names: entryId becomes contentId,
 * containerType the provider, category the content type, and inpoint and outpoint the content
 * start and end times.
 */
package com.cysanix.video.stream.ui.video

import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.video.stream.core.ICStreamSdk

// The getter forms StreamSdkPlayerFragment calls, for the properties they read.
internal fun ICStreamSdk.getSessionRepository() = sessionRepository
internal fun StreamSdkPlayerViewModel.getKpPlayerConfig() = kpPlayerConfig
/**
 * Both LiveData getters return the properties without wrapping them.
 */
internal fun StreamSdkPlayerViewModel.getGenericErrorLiveData() = genericErrorLiveData
internal fun StreamSdkPlayerViewModel.getSubscriptionErrorLiveData() = subscriptionErrorLiveData

/** The audio-visual event under the argument names StreamSdkPlayerViewModel passes. */
internal fun BroadcastAudioVisual(
    entryId: String,
    containerType: String,
    containerName: String?,
    category: String,
    duration: Long?,
    started: String,
    completed: String,
    inpoint: Long,
    outpoint: Long
) = BroadcastAudioVisual(
    contentId = entryId, contentProvider = containerType, contentName = containerName, contentType = category,
    contentLength = duration, startTimestamp = started, endTimestamp = completed,
    contentStartTime = inpoint, contentEndTime = outpoint
)
