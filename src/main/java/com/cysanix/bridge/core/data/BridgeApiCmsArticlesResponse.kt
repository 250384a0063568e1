/*
 * Wraps a non-null list of articles with an optional string-keyed category map, matching the
 * single-article response.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeCmsArticlesResponse

data class BridgeApiCmsArticlesResponse(
    override val articles: List<BridgeApiArticle>,
    override val categories: Map<String, BridgeApiCategory>?
) : BridgeCmsArticlesResponse
