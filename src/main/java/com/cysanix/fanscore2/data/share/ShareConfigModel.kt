/*
 * Holds two share texts and a share link, each of which may be absent.
 */
package com.cysanix.fanscore2.data.share

data class ShareConfigModel(
    val predictorShareText: String?,
    val motmShareText: String?,
    val shareLink: String?
)
