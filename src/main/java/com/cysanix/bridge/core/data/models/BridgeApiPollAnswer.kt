/*
 * Serializable, module-internal model holding the identifier of one selected poll answer.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeApiPollAnswer(
    val answerId: String,
)
