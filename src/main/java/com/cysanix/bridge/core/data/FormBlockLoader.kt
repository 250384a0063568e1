/*
 * Builds a form content block from the response data and sponsor, passes it to impression
 * tracking, and loads fonts for its theme when it has one.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiForm
import com.cysanix.bridge.core.domain.mappers.FormBlockMapper
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.network2.core.models.NetworkResponse

internal suspend fun BridgeRepository.formBlock(
    response: NetworkResponse<BridgeApiForm>,
    sponsor: Sponsor?
): ContentBlock.FormBlock {
    val block = FormBlockMapper.map(response.data, sponsor)
    // Tracking receives a one-element list because trackBlockImpressions takes a list of blocks.
    trackBlockImpressions(listOf(block))
    // With no theme, no font loading is attempted.
    block.theme?.let { theme ->
        loadFormThemeFonts(listOf(theme))
    }
    return block
}
