package com.ixsafen.blazesdk

import java.util.Date

/**
 * One item a player plays: a story page, a moment, a custom native ad or a placeholder.
 *
 * [ad] holds the item's type ([StoryPageItem], [MomentItem], [CustomNativeAdItem] or
 * [Placeholder]); [contentItem] holds what is shown ([ImageItem] or [VideoContent]).
 */
internal class BlazePlayableItem(
    val id: String,
    val ad: PlayableItemType,
    val contentItem: PlayableContent,
    val title: String?,
    val subTitle: String?,
    val logoIconUrl: String?,
    val logoTitle: String?,
    val logoSubtitle: String?,
    val ctaButton: CtaModel?,
    val moreButton: CtaModel?,
    val isFullScreenEnabled: Boolean,
    val isForceMute: Boolean,
    var externalContentToShow: BlazeExternalContentToShow?,
    var isMuted: Boolean,
    var index: Int? = null,
    var indexInTotalPlayables: Int = 0,
    val itemTime: Date? = null,
    val assetsExpiryTime: Date? = null,
) {
    val type: PlayableItemType get() = ad
    val content: PlayableContent get() = contentItem
    val cta: CtaModel? get() = ctaButton

    /** Set once the page has been shown in the player. */
    var isFirstViewed: Boolean = false

    /** Position of the item in its story, or -1 before it is placed. */
    var indexInArray: Int = -1

    /** Whether the player shows its close button on this item (ad pages follow the theme). */
    var shouldShowCloseButton: Boolean = true

    /** Whether a tap on the page areas may leave this item. */
    var canNavigate: Boolean = true

    /** Set while the player is playing this item. */
    var isOnPlay: Boolean = false

    /** When this item's interaction was last shown, in epoch milliseconds. */
    var interactionShownAt: Long? = null

    /** A story page of a live story. */
    val isLive: Boolean get() = (ad as? StoryPageItem)?.story?.isLive ?: false

    /** Stamps the time this item's interaction is shown. */
    fun setAndSendInteractionTime() {
        interactionShownAt = System.currentTimeMillis()
    }

    /** A story page is read when the backend or this device stored it as viewed. */
    val isRead: Boolean get() = (ad as? StoryPageItem)?.page?.isRead ?: false

    /** A copy of this item, so two stories never share one item. */
    fun copy(): BlazePlayableItem = BlazePlayableItem(
        id, ad, contentItem, title, subTitle, logoIconUrl, logoTitle, logoSubtitle, ctaButton, moreButton,
        isFullScreenEnabled, isForceMute, externalContentToShow, isMuted, index, indexInTotalPlayables, itemTime,
        assetsExpiryTime,
    ).also {
        it.isFirstViewed = isFirstViewed
        it.indexInArray = indexInArray
        it.shouldShowCloseButton = shouldShowCloseButton
        it.canNavigate = canNavigate
    }

    override fun toString(): String = "BlazePlayableItem(id=$id, type=$ad, content=$contentItem)"
}
