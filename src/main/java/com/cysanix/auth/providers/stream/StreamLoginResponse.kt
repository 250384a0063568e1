/*
 * Maps the JSON login reply onto LoginResponse. The token is the session id, or empty when there
 * is no session, and a page URL becomes a link-navigation action.
 */
package com.cysanix.auth.providers.stream

import com.cysanix.auth.common.CustomActionData
import com.cysanix.auth.common.LoginResponse
import com.cysanix.auth.common.NavigateToLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreamLoginResponse(
    @SerialName("AuthenticationToken") val authenticationToken: String,
    @SerialName("CurrentCustomerSession") val customerSession: StreamCustomerSession?,
    @SerialName("PageUrl") val pageUrl: String?
) : LoginResponse {
    override val token: String
        get() = customerSession?.sessionId.orEmpty()

    override val customActionData: CustomActionData?
        get() = pageUrl?.let {
        NavigateToLink(it)
    }
}
