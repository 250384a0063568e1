/*
 * Exposes LiveStreamRepository's members and the live coverage call under the names its callers
 * use; the coverage call sends partnerId as optaId and countryCode as location.
 */
package com.cysanix.video.stream.core.data.main

import com.cysanix.video.stream.core.models.StreamLiveCoverageData
import com.cysanix.video.stream.core.service.StreamVideoService

// The forms LiveStreamRepository's and MainStreamPresenter's first lines use.
internal fun StreamVideoService.getLiveCoverageDetails(partnerId: String, countryCode: String) =
    getLiveCoverageDetails(optaId = partnerId, location = countryCode)

/**
 * Calls getToken on every read; nothing is cached here.
 */
val LiveStreamRepository.token get() = getToken()
fun LiveStreamRepository.setLiveCoverageData(data: StreamLiveCoverageData?) { liveCoverageData = data }
fun LiveStreamRepository.getRequiresLoginOnFreeVideos() = requiresLoginOnFreeVideos
