package com.cysanix.video.stream.core.models

import com.google.gson.annotations.SerializedName

/**
 * The customer's session in a [SessionResponse]; its customer id is kept as "prefCustomerId".
 */
class CurrentCustomerSession(
    @SerializedName("CustomerId") val customerId: String?
)
