/*
 * Decodes author details with kotlinx.serialization into an object that satisfies the BridgeAuthor
 * domain interface.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeAuthor
import kotlinx.serialization.Serializable

/**
 * Only socialHandles has a default, so when it is omitted it decodes as an empty list.
 */
@Serializable
data class BridgeApiAuthor(
    override val name: String?,
    override val title: String?,
    override val imageUrl: String?,
    override val socialHandles: List<BridgeApiAuthorHandles> = emptyList(),
) : BridgeAuthor
