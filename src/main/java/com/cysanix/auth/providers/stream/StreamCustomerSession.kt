/*
 * Serializable session record mapping JSON keys "Id" and "CustomerId" onto sessionId and izSession
 * respectively.
 */
package com.cysanix.auth.providers.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreamCustomerSession(
    @SerialName("Id")
    val sessionId: String,
    @SerialName("CustomerId")
    val izSession: String
)
