/*
 * Gson model of a bar: a banner image URL read from the "banner" key, and its type.
 */
package com.cysanix.fs.bar.core.network.model

import com.google.gson.annotations.SerializedName

data class BarModel(
    @SerializedName("banner")
    val bannerUrl: String, val type:
    Type
) {
    /**
     * Each constant maps from the same upper-case JSON string.
     */
    enum class Type {
        @SerializedName("PREDICTOR")
        PREDICTOR,
        @SerializedName("POLLS")
        POLLS,
        @SerializedName("TICKETS")
        TICKETS,
        @SerializedName("MOTM")
        MOTM,
        @SerializedName("ACCOUNT")
        ACCOUNT,
        @SerializedName("STORE")
        STORE
    }
}
