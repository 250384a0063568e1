/*
 * Sponsor details, each optional: display text, image URL and link.
 */
package com.cysanix.bridge.core.domain.models

data class Sponsor(
    val text: String?,
    val imageUrl: String?,
    val link: String?,
)
