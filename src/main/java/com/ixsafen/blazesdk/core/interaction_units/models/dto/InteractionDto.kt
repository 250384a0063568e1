/*
 * Holds one interaction as the backend sends it. Gson fills each field from the JSON key in its
 * SerializedName, and every field is nullable, so a key missing from the response comes through as
 * null.
 */
package com.ixsafen.blazesdk.core.interaction_units.models.dto

import com.google.gson.annotations.SerializedName

/**
 * The offsets and relative sizes place the interaction over its page, while designOverrides and
 * initData are kept as raw strings.
 */
internal data class InteractionDto(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("htmlUrl") val htmlUrl: String?,
    @SerializedName("topOffset") val topOffset: Float?,
    @SerializedName("startOffset") val startOffset: Float?,
    @SerializedName("relativeHeight") val relativeHeight: Float?,
    @SerializedName("relativeWidth") val relativeWidth: Float?,
    @SerializedName("designOverrides") val designOverrides: String?,
    @SerializedName("initData") val initData: String?,
)
