/*
 * Holds sponsor images, links and background colours for a header and a footer, with an
 * OutsideGBIE variant of each image.
 */
package com.cysanix.fanscore2.data.sponsor

/**
 * Every field defaults to null, so any part may be absent.
 */
class SponsorModel(
        val headerImage: String? = null,
        val headerImageOutsideGBIE: String? = null,
        val headerLink: String? = null,
        val headerBackgroundColour: String? = null,
        val footerImage: String? = null,
        val footerImageOutsideGBIE: String? = null,
        val footerLink: String? = null,
        val footerDeepLink: String? = null,
        val footerBackgroundColour: String? = null
)
