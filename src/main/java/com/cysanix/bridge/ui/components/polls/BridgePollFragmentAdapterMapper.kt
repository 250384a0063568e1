/*
 * Builds the adapter's row list for one poll from a display state, the poll block and the chosen
 * option id. For open and closed states the order is hero, sponsor, title, then the options, given
 * either as one carousel row or as one row per option. Pending shows only the first three, both
 * success states show a single success row, and any other state yields an empty list. Options are
 * sorted by uiIndex and flagged as selected by id, and hero and sponsor rows appear only when the
 * poll has data for them.
 */
package com.cysanix.bridge.ui.components.polls

import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.components.polls.BridgePollHelper.getPollState

internal object BridgePollFragmentAdapterMapper {
    /**
     * pollState only picks the branch. The title and option rows carry the state recomputed from
     * poll through getPollState, so the two can differ if a caller passes a state other than the
     * one the poll itself gives.
     */
    fun mapToAdapterItems(
        pollState: BridgePollHelper.PollState,
        poll: ContentBlock.PollBlock?,
        selectedOption: String?,
    ): List<BridgePollFragmentAdapter.Item> {
        val items = mutableListOf<BridgePollFragmentAdapter.Item>()

        when (pollState) {
            BridgePollHelper.PollState.OPEN_HIDE_RESULTS_NOT_VOTED -> {
                addHeroItem(items, poll)
                addSponsorItem(items, poll)
                addTitleItem(items, poll)
                // The comparison with HORIZONTAL is true only for a non-null poll, which lets this
                // branch use poll without safe calls. A null poll or any other layout goes to the
                // vertical branch.
                if (poll?.uiConfig?.layout == BridgeThemeOrientation.HORIZONTAL) {
                    // When options is null, the carousel row is still added, holding a null list.
                    // The vertical branch instead adds no option rows in that case.
                    items.add(
                        BridgePollFragmentAdapter.Item.Carousel(
                            poll.options?.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    )
                } else {
                    // Each option becomes a separate row, placed after the title in uiIndex order.
                    poll?.options?.let {
                        items.addAll(
                            it.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    }
                }
            }
            // This branch builds exactly the same rows as the branch above. Any difference on
            // screen comes only from the state each row carries.
            BridgePollHelper.PollState.OPEN_SHOW_RESULTS_NOT_VOTED -> {
                addHeroItem(items, poll)
                addSponsorItem(items, poll)
                addTitleItem(items, poll)
                if (poll?.uiConfig?.layout == BridgeThemeOrientation.HORIZONTAL) {
                    items.add(
                        BridgePollFragmentAdapter.Item.Carousel(
                            poll.options?.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    )
                } else {
                    poll?.options?.let {
                        items.addAll(
                            it.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    }
                }
            }
            BridgePollHelper.PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> {
                addHeroItem(items, poll)
                addSponsorItem(items, poll)
                addTitleItem(items, poll)
                if (poll?.uiConfig?.layout == BridgeThemeOrientation.HORIZONTAL) {
                    items.add(
                        BridgePollFragmentAdapter.Item.Carousel(
                            poll.options?.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    )
                } else {
                    poll?.options?.let {
                        items.addAll(
                            it.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    }
                }
            }
            BridgePollHelper.PollState.OPEN_SHOW_RESULTS_HAS_VOTED -> {
                addHeroItem(items, poll)
                addSponsorItem(items, poll)
                addTitleItem(items, poll)
                if (poll?.uiConfig?.layout == BridgeThemeOrientation.HORIZONTAL) {
                    items.add(
                        BridgePollFragmentAdapter.Item.Carousel(
                            poll.options?.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    )
                } else {
                    poll?.options?.let {
                        items.addAll(
                            it.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    }
                }
            }
            // Both success states produce only this row, leaving out the hero, sponsor, title and
            // option rows.
            BridgePollHelper.PollState.SUCCESS_SHOW_RESULTS, BridgePollHelper.PollState.SUCCESS_HIDE_RESULTS -> {
                // Takes the post-vote message of the first option whose id equals selectedOption.
                // With no match, a null selectedOption or a null poll, the message is null, and
                // the row then carries only the theme and the sponsor image.
                val option = poll?.options?.find { it.id == selectedOption }?.postVoteMessage
                items.add(
                    BridgePollFragmentAdapter.Item.Success(
                        option?.content,
                        option?.message,
                        poll?.uiConfig?.theme,
                        option?.link,
                        option?.linkText,
                        poll?.sponsorImageUrl
                    )
                )
            }
            // All four closed states share the open layout of hero, sponsor, title and option
            // rows. Whether voting is allowed is left to each row's own pollState.
            BridgePollHelper.PollState.CLOSED_HIDE_RESULTS_HAS_VOTED,
            BridgePollHelper.PollState.CLOSED_HIDE_RESULTS_NOT_VOTED,
            BridgePollHelper.PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
            BridgePollHelper.PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
                addHeroItem(items, poll)
                addSponsorItem(items, poll)
                addTitleItem(items, poll)
                if (poll?.uiConfig?.layout == BridgeThemeOrientation.HORIZONTAL) {
                    items.add(
                        BridgePollFragmentAdapter.Item.Carousel(
                            poll.options?.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    )
                } else {
                    poll?.options?.let {
                        items.addAll(
                            it.toOptions(
                                poll.getPollState(),
                                selectedOption,
                                poll.votes,
                                poll.uiConfig
                            )
                        )
                    }
                }
            }
            // Pending polls get the header rows but no option rows, so no holder with the
            // selection callback is created.
            BridgePollHelper.PollState.PENDING -> {
                addHeroItem(items, poll)
                addSponsorItem(items, poll)
                addTitleItem(items, poll)
            }
            else -> {}
        }
        // Any state not handled above reaches this point with the list still empty.
        return items
    }

    /**
     * Sorts by uiIndex before mapping, and sortedBy is stable, so options with equal uiIndex keep
     * their input order. Example: options A, B and C with uiIndex 2, 0 and 1 become rows B, C, A.
     */
    private fun List<ContentBlock.PollBlock.PollOption>.toOptions(
        pollState: BridgePollHelper.PollState,
        selectedOption: String?,
        totalVotes: Int?,
        uiConfig: BridgePollUiConfig?
    ) =
        sortedBy { it.uiIndex }
            .map {
                // selected is true only for the option whose id equals selectedOption, so a null
                // selection marks none. totalVotes is the poll's overall count, copied onto every
                // option row.
                BridgePollFragmentAdapter.Item.Option(
                    it.id,
                    it.imageUrl,
                    it.label,
                    it.id == selectedOption,
                    pollState,
                    uiConfig,
                    it.votes,
                    totalVotes
                )
            }

    private fun addHeroItem(
        items: MutableList<BridgePollFragmentAdapter.Item>,
        poll: ContentBlock.PollBlock?
    ) {
        // A null poll or a null heroMedia adds no row. Example: a hero with title "Vote now", no
        // image and no source media is still added, because one field is set.
        poll?.heroMedia?.let {
            // A hero with no title, image or source media has nothing to show
            if (it.title.isNullOrEmpty() && it.imageUrl.isNullOrEmpty() && it.sourceSystemId.isNullOrEmpty()) {
                return@let
            }
            // The hero row takes the poll's theme, which is null when uiConfig or its theme is
            // absent.
            items.add(BridgePollFragmentAdapter.Item.Hero(it, poll.uiConfig?.theme))
        }
    }

    private fun addSponsorItem(
        items: MutableList<BridgePollFragmentAdapter.Item>,
        poll: ContentBlock.PollBlock?
    ) {
        // Only null is checked, so any non-null URL adds a sponsor row.
        poll?.sponsorImageUrl?.let {
            items.add(BridgePollFragmentAdapter.Item.Sponsor(it))
        }
    }


    private fun addTitleItem(
        items: MutableList<BridgePollFragmentAdapter.Item>,
        poll: ContentBlock.PollBlock?
    ) {
        // Added unconditionally, even for a null poll. In that case every field is null and the
        // state comes from getPollState applied to null.
        items.add(
            BridgePollFragmentAdapter.Item.Title(
                poll?.label,
                poll.getPollState(),
                poll?.votes,
                poll?.validFrom,
                poll?.validTo,
                poll?.resultsDate,
                poll?.uiConfig?.theme
            )
        )
    }
}

/**
 * Lets the mapper call getPollState on a poll that may be null. The receiver is passed unchanged
 * to BridgePollHelper.getPollState, so that function receives null as is.
 */
private fun ContentBlock.PollBlock?.getPollState() = BridgePollHelper.getPollState(this)
