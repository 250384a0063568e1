/*
 * Fetches one CMS article by id by handing headers, article id and client id to
 * bridgeCmsService.getArticle and returning its NetworkResponse as is.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticleResponse
import com.cysanix.network2.core.models.NetworkResponse

internal suspend fun BridgeRepository.getCmsArticleResponse(
    headers: Map<String, String>,
    articleId: String,
    clientId: String
): NetworkResponse<BridgeApiCmsArticleResponse> = bridgeCmsService.getArticle(headers, articleId, clientId)
