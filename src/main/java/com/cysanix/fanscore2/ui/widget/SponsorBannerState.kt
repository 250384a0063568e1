/*
 * Holds nullable image, link and background color strings for a header and a footer banner.
 */
package com.cysanix.fanscore2.ui.widget

data class SponsorBannerState(
    val headerImageUrl: String?,
    val headerLinkUrl: String?,
    val headerBackgroundColor: String?,
    val footerImageUrl: String?,
    val footerLinkUrl: String?,
    val footerBackgroundColor: String?
)
