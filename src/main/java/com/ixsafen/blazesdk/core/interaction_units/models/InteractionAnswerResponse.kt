package com.ixsafen.blazesdk.core.interaction_units.models

import com.google.gson.annotations.SerializedName

/** What an interaction page posts when the user answers: the answer and the page's updated init data. */
internal data class InteractionAnswerResponse(
    @SerializedName("userResponse") val userResponse: String?,
    @SerializedName("newInitData") val newInitData: String?,
)
