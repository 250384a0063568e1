/*
 * Holds article resources by key; each change returns a copied state.
 */
package com.cysanix.bridge.ui

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network2.core.resource.Resource

data class BridgeViewState(
    val content: Map<String, Resource<List<Article>>>? = null
) {

    /**
     * Copies the map and replaces any entry for key; when content is null it starts a one-entry
     * map instead.
     */
    fun addContent(key: String, articles: Resource<List<Article>>): BridgeViewState {
        val newMap = content?.toMutableMap()
        newMap?.set(key, articles)
        return copy(content = newMap ?: mapOf(key to articles))
    }

}
