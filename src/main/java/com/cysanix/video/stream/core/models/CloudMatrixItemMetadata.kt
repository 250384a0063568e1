/*
 * Descriptive metadata of a feed item; Gson reads VideoDuration, SysEntryEntitlements and category
 * into the renamed fields.
 */
package com.cysanix.video.stream.core.models

import com.google.gson.annotations.SerializedName

class CloudMatrixItemMetadata(
    @SerializedName("VideoDuration")
    val videoDuration: Int? = null,
    @SerializedName("SysEntryEntitlements")
    val sysEntryEntitlements: List<Entitlements> = emptyList(),
    val body: String? = null,
    @SerializedName("category")
    val categories: List<String> = emptyList(),
    val title: String? = null,
    val tags: List<String> = emptyList()
) {
    /**
     * Only the JSON value "paid" has a constant here.
     */
    enum class Entitlements {
        @SerializedName("paid")
        PAID
    }
}
