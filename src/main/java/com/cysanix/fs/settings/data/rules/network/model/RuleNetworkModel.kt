/*
 * A serializable rule: type and text are each null when absent.
 */
package com.cysanix.fs.settings.data.rules.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RuleNetworkModel(
        val type: String? = null,
        val text: String? = null
)
