/*
 * Builds form blocks from either a content block that carries only a form id, or a full form whose
 * hero media, title, description, publish window, theme and tracking flag are copied over. Both
 * overloads take the sponsor from the caller rather than mapping one themselves.
 */
package com.cysanix.bridge.core.domain.mappers

import com.belralin.icutils.utils.getLocalDateTimeFromZonedString
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeForm
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object FormBlockMapper {
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.FormBlock? {
        // No form id means no form to point at, so the caller gets null.
        val formId = block.formId ?: return null
        return ContentBlock.FormBlock(
            id = block.id,
            clientId = clientId,
            formId = formId,
            sponsor = sponsor
        )
    }

    fun map(domainForm: BridgeForm, sponsor: Sponsor?): ContentBlock.FormBlock {
        // Hero media goes through the article hero mapper with every optional argument null except
        // the form's client id; a form without hero media keeps a null hero.
        val heroBlock = domainForm.heroMedia?.let { hero ->
            ArticleMapper.mapHeroBlock(hero, null, null, null, null, null, domainForm.clientId)
        }
        return ContentBlock.FormBlock(
            id = domainForm.id,
            clientId = domainForm.clientId,
            formId = domainForm.id,
            heroMedia = heroBlock,
            title = domainForm.title,
            description = domainForm.description,
            publishFrom = domainForm.publishFrom?.let(::getLocalDateTimeFromZonedString),
            publishTo = domainForm.publishTo?.let(::getLocalDateTimeFromZonedString),
            theme = domainForm.theme,
            sponsor = sponsor,
            trackingEnabled = domainForm.trackingEnabled
        )
    }
}
