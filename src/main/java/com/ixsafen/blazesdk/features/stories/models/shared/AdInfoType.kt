/*
 * Kinds of ad a story can carry, read from the backend's strings by Gson.
 */
package com.ixsafen.blazesdk.features.stories.models.shared

import com.google.gson.annotations.SerializedName

enum class AdInfoType {
    @SerializedName("Ima") IMA,
    @SerializedName("ImaForHtml5Video") IMA_FOR_HTML5_VIDEO,
    @SerializedName("CustomNative") CUSTOM_NATIVE,
}
