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
    val ad: BaseService,
    val contentItem: AbstractEmptyBaseA,
    val title: String?,
    val subTitle: String?,
    val logoIconUrl: String?,
    val logoTitle: String?,
    val logoSubtitle: String?,
    val ctaButton: CtaModel?,
    val moreButton: CtaModel?,
    val isFullScreenEnabled: Boolean,
    val isForceMute: Boolean,
    val externalContentToShow: String?,
    var isMuted: Boolean,
    var index: Int = 0,
    var indexInTotalPlayables: Int = 0,
    val itemTime: Date? = null,
    val assetsExpiryTime: Date? = null,
) {
    val type: BaseService get() = ad
    val content: AbstractEmptyBaseA get() = contentItem
    val cta: CtaModel? get() = ctaButton

    override fun toString(): String = "BlazePlayableItem(id=$id, type=$ad, content=$contentItem)"
}
