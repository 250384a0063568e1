/*
 * Serializable response holding one article plus a nullable, string-keyed map of categories.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiCmsArticleResponse(
   val article: BridgeApiArticle,
   val categories: Map<String, BridgeApiCategory>?,
)
