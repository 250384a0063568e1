/*
 * Suspend action that loads the view model's stories for its entry id, maps each to a story group,
 * and passes the list with the configured ads type to insertAds.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType

internal class LoadStoriesAction(
    private val viewModel: StoryPlayerViewModel,
    private val adsConfigType: BlazeStoriesAdsConfigType,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val realData = viewModel.storiesRepository.getStoriesByEntryId(entryId = viewModel.getEntryId()).map { StoryMapper.toStoryGroup(it) }
        viewModel.insertAds(
            adsConfigType,
            realData,
        )
    }
}
