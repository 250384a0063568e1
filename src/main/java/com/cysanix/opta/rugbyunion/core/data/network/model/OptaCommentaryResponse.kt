/*
 * Wraps the commentary payload in one required data field, so decoding fails if that field is
 * missing.
 */
package com.cysanix.opta.rugbyunion.core.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OptaCommentaryResponse(val data: OptaCommentaryNetworkModel)
