/*
 * Decodes an official's id, name and role from JSON, each becoming null when absent.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaOfficialNetworkModel(
    val id: Long? = null,
    val name: String? = null,
    val role: String? = null
)
