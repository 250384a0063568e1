/*
 * Serializable button data whose title, link and deepLink default to null when missing.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BridgeCCBButtonContent(
    val title: String? = null,
    val link: String? = null,
    val deepLink: String? = null
)
