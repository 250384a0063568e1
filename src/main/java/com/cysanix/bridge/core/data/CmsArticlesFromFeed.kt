/*
 * Converts a feed response into domain articles, one Article per entry of data.articles in the
 * same order, using ArticleMapper.mapArticle.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesResponse
import com.cysanix.bridge.core.domain.mappers.ArticleMapper
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network2.core.models.NetworkResponse

internal fun cmsArticlesFromFeed(
    response: NetworkResponse<BridgeApiCmsArticlesResponse>
): List<Article> {
    return response.data.articles.map(ArticleMapper::mapArticle)
}

/**
 * Extension shortcut that delegates to cmsArticlesFromFeed with the receiver as the response.
 */
internal fun NetworkResponse<BridgeApiCmsArticlesResponse>.feedToArticles(): List<Article> = cmsArticlesFromFeed(this)
