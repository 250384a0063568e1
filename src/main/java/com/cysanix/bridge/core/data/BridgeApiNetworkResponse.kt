/*
 * Wraps a payload of any type with a status string.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeNetworkResponse

/**
 * Because T is out, a response of BridgeApiArticle can be used where a response of Any is
 * expected.
 */
data class BridgeApiNetworkResponse<out T>(
    override val data: T,
    override val status: String
) : BridgeNetworkResponse<T>
