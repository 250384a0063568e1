/*
 * Author handle model for a provider that implements the domain BridgeAuthorHandles interface and
 * is decoded with kotlinx.serialization.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeAuthorHandle
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandles
import kotlinx.serialization.Serializable

/**
 * The handle may be null, but the link must be a non-null string.
 */
@Serializable
data class BridgeApiAuthorHandles(
  override val provider: BridgeAuthorHandle,
  override val handle: String?,
  override val link: String,
) : BridgeAuthorHandles
