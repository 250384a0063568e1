/*
 * Builds poll blocks, either as a thin reference holding just the poll id from a content block, or
 * in full from a poll with its dates, options, votes, UI settings and tags. Each option is mapped
 * against the poll's total vote count so its share can be worked out, and an option's post-vote
 * message may carry a media block produced by the article block mapper.
 */
package com.cysanix.bridge.core.domain.mappers

import com.belralin.icutils.utils.getLocalDateTimeFromZonedString
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollMessage
import com.cysanix.bridge.core.domain.models.BridgePollOption
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object PollBlockMapper {
    /**
     * Null when the block has no poll id; tags start empty for this thin form.
     */
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.PollBlock? {
        return block.pollId?.let {
            ContentBlock.PollBlock(
                id = block.id,
                clientId = clientId,
                pollId = it,
                sponsor = sponsor,
                tags = listOf()
            )
        }
    }

    /**
     * Title and summary are read from the hero media, so both are null for a poll without one, and
     * a null or blank sponsor image URL is stored as null instead of an empty string.
     */
    fun map(domainPoll: BridgePoll): ContentBlock.PollBlock {

        // Valid-from and valid-to are always parsed, while publish and result dates are parsed
        // only when present.
        return ContentBlock.PollBlock(
            id = domainPoll.id,
            clientId = domainPoll.clientId,
            pollId = domainPoll.id,
            heroBlock = domainPoll.heroMedia?.let { hero ->
                ArticleMapper.mapHeroBlock(hero, null, null, null, null, null, domainPoll.clientId)
            },
            summary = domainPoll.heroMedia?.summary,
            title = domainPoll.heroMedia?.title,
            validFrom = getLocalDateTimeFromZonedString(domainPoll.validFrom),
            validTo = getLocalDateTimeFromZonedString(domainPoll.validTo),
            publishDate = domainPoll.publishDate?.let { getLocalDateTimeFromZonedString(it) },
            publishResultsDate = domainPoll.publishResultDate?.let { getLocalDateTimeFromZonedString(it) },
            label = domainPoll.label,
            options = domainPoll.options.map { mapPollOption(it, domainPoll.clientId, domainPoll.votes) },
            pollType = domainPoll.type,
            votes = domainPoll.votes,
            uiConfig = domainPoll.uiConfig,
            shareable = domainPoll.shareable,
            sponsorImageUrl = domainPoll.sponsorImageUrl.let { if (it.isNullOrBlank()) null else it },
            sponsor = domainPoll.sponsor?.let(SponsorMapper::map),
            tags = domainPoll.tags,
            trackingEnabled = domainPoll.trackingEnabled,
        )
    }

    /**
     * Percentage is the option's votes over the poll total times 100, so 30 of 120 votes gives
     * 25.0; a total of zero makes the float division give infinity or NaN, which the isFinite
     * check turns into null.
     */
    internal fun mapPollOption(option: BridgePollOption, clientId: String, totalVotes: Int): ContentBlock.PollBlock.PollOption {
        return ContentBlock.PollBlock.PollOption(
            id = option.id,
            imageUrl = option.imageUrl,
            label = option.label,
            teamName = option.teamName,
            votes = option.votes,
            percentage = runCatching { (option.votes.toFloat().div(totalVotes.toFloat()) * 100F) }.getOrNull()?.takeIf { it.isFinite() },
            isSelected = option.selected,
            videoId = option.videoId,
            videoType = option.videoType,
            postVoteBlocks = option.postVoteMessage?.let { mapPollMessage(it, clientId) },
            uiIndex = option.uiIndex
        )
    }

    /**
     * A missing message text becomes an empty string rather than null.
     */
    internal fun mapPollMessage(message: BridgePollMessage, clientId: String): ContentBlock.PollBlock.PollMessage {
        return ContentBlock.PollBlock.PollMessage(
            message = message.message ?: "",
            mediaBlock = message.content?.let {
                // The article block mapper may return several blocks or none; only the first is
                // kept, and an empty result leaves the media block null.
                ArticleMapper.mapBlock(it, clientId).firstOrNull()
            },
            linkText = message.linkText,
            url = message.link
        )
    }

}
