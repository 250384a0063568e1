/*
 * Turns a raw sponsor into the domain sponsor, or into nothing when there is no image or text to
 * show.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeSponsor
import com.cysanix.bridge.core.domain.models.Sponsor

object SponsorMapper {
    fun map(domainSponsor: BridgeSponsor?): Sponsor? {
        // A null input, or a sponsor whose image URL and text are both null or empty, maps to null
        // even when it has a link.
        return domainSponsor?.takeIf { !it.imageUrl.isNullOrEmpty() || !it.text.isNullOrEmpty() }?.let {
            Sponsor(
                text = it.text,
                imageUrl = it.imageUrl,
                linkUrl = it.linkUrl
            )
        }
    }
}

// Sponsor under the argument name the mapping above uses.
private fun Sponsor(text: String?, imageUrl: String?, linkUrl: String?) = Sponsor(text = text, imageUrl = imageUrl, link = linkUrl)
