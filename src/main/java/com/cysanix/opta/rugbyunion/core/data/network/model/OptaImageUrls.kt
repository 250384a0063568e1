/*
 * Decodes an image URL pair from JSON keys DEFAULT and ON_DARK into nullable strings.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lacking defaults, both keys must appear under default Json settings, though null values decode.
 */
@Serializable
data class OptaImageUrls(
    @SerialName("DEFAULT")
    val default: String?,
    @SerialName("ON_DARK")
    val onDark: String?
)
