/*
 * Maps one poll response into a poll block, records its impression, then passes its theme, if any,
 * to theme font loading before returning the block.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiPoll
import com.cysanix.bridge.core.domain.mappers.PollBlockMapper
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

public suspend fun BridgeRepository.getPollBlock(
    response: NetworkResponse<BridgeApiPoll>
): ContentBlock.PollBlock {
    return PollBlockMapper.map(response.data).also { pollBlock ->
        trackBlockImpressions(listOf(pollBlock))
        // A missing uiConfig or theme yields an empty list.
        loadPollThemeFonts(listOfNotNull(pollBlock.uiConfig?.theme))
    }
}
