/*
 * Maps a list of poll responses into poll blocks, records impressions for the whole list in one
 * call, and passes their themes to font loading.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiPoll
import com.cysanix.bridge.core.domain.mappers.PollBlockMapper
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

public suspend fun BridgeRepository.getPolls(
    response: NetworkResponse<List<BridgeApiPoll>>
): List<ContentBlock.PollBlock> {
    return response.data.map {
        PollBlockMapper.map(it)
    }.also {
        trackBlockImpressions(it)
        // Polls lacking a uiConfig or theme are skipped, so this list may be shorter.
        loadPollThemeFonts(it.mapNotNull { pollBlock -> pollBlock.uiConfig?.theme })
    }
}
