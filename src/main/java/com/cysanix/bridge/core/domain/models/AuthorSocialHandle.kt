/*
 * Pairs a provider with a nullable handle and required link.
 */
package com.cysanix.bridge.core.domain.models

data class AuthorSocialHandle(
    val provider: BridgeAuthorHandle,
    val handle: String?,
    val link: String,
)
