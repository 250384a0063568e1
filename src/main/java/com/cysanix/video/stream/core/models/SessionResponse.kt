/*
 * Session service reply: a status, the kSession string read from KSession, and the current
 * customer session.
 */
package com.cysanix.video.stream.core.models

import com.google.gson.annotations.SerializedName

class SessionResponse(
    @SerializedName("Status") val status: Status,
    @SerializedName("KSession") val kSession: String?,
    @SerializedName("CurrentCustomerSession") val currentCustomerSession: CurrentCustomerSession?
) {
    /**
     * Gson maps the numeric strings "-1" through "4" to these constants.
     */
    enum class Status {
        @SerializedName("-1")
        GRANTED,
        @SerializedName("0")
        NO_ACTIVE_SESSION,
        @SerializedName("1")
        NO_SUBSCRIPTION,
        @SerializedName("2")
        NO_ENTITLEMENT,
        @SerializedName("3")
        BLOCKED,
        @SerializedName("4")
        TOO_MANY_LOGINS
    }
}
