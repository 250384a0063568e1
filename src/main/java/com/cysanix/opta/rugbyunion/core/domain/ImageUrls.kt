/*
 * Copies both optional URLs from the network model. Only a null model gives null, so a model whose
 * URL fields are both null still produces an ImageUrls.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaImageUrls

data class ImageUrls internal constructor(
    val default: String?,
    val onDark: String?
) {
    companion object {
        fun from(model: OptaImageUrls?): ImageUrls? {
            return if (model != null) ImageUrls(model.default, model.onDark) else null
        }
    }
}
