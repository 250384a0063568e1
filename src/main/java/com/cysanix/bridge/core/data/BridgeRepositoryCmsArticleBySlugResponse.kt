/*
 * Fetches one CMS article by its slug by passing headers, slug and client id straight to
 * bridgeCmsService.getArticleBySlug and returning its NetworkResponse unchanged.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticleResponse
import com.cysanix.network2.core.models.NetworkResponse

internal suspend fun BridgeRepository.getCmsArticleBySlugResponse(
    headers: Map<String, String>,
    slug: String,
    clientId: String
): NetworkResponse<BridgeApiCmsArticleResponse> = bridgeCmsService.getArticleBySlug(
    headers = headers,
    slug = slug,
    clientId = clientId
)
