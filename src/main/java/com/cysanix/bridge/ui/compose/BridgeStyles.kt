/*
 * Holds the twelve per-block style objects that Bridge UI components read. Each one sits in its
 * own Compose snapshot state, so changing one style recomposes only the code that read it. Styles
 * are seeded by the constructor and exposed through read-only getters. They change only through
 * update, which copies every field from another instance. ProvideBridgeThemeStyles keeps one
 * remembered copy and calls update on each recomposition, while copy builds a separate instance
 * with its own states and can replace some styles.
 */
package com.cysanix.bridge.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cysanix.bridge.ui.compose.blocks.BridgeButtonBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeCollectionHeaderBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeFeedBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryCarouselStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeGalleryGridStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeHeroBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeImageBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeQuoteBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeRelatedContentBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeTextBlockStyle
import com.cysanix.bridge.ui.compose.blocks.BridgeVideoBlockStyle
import com.cysanix.bridge.ui.compose.gallery.BridgeGalleryPreviewStyle

/**
 * Constructor parameters are only initial values: they seed the backing states and are not kept as
 * properties, so the getters below are the only way to read them back.
 */
class BridgeStyles(
    textBlockStyle: BridgeTextBlockStyle,
    imageBlockStyle: BridgeImageBlockStyle,
    videoBlockStyle: BridgeVideoBlockStyle,
    quoteBlockStyle: BridgeQuoteBlockStyle,
    buttonBlockStyle: BridgeButtonBlockStyle,
    relatedContentBlockStyle: BridgeRelatedContentBlockStyle,
    feedBlockStyle: BridgeFeedBlockStyle,
    galleryCarouselStyle: BridgeGalleryCarouselStyle,
    galleryGridStyle: BridgeGalleryGridStyle,
    galleryPreviewStyle: BridgeGalleryPreviewStyle,
    heroBlockStyle: BridgeHeroBlockStyle,
    collectionHeaderBlockStyle: BridgeCollectionHeaderBlockStyle,
) {
    /**
     * Each backing field is a mutableStateOf delegate, so reads during composition are tracked and
     * writes invalidate those readers; under the default structural equality policy, writing a
     * value equal to the current one triggers no recomposition.
     */
    private var textBlockStyleState by mutableStateOf(textBlockStyle)
    private var imageBlockStyleState by mutableStateOf(imageBlockStyle)
    private var videoBlockStyleState by mutableStateOf(videoBlockStyle)
    private var quoteBlockStyleState by mutableStateOf(quoteBlockStyle)
    private var buttonBlockStyleState by mutableStateOf(buttonBlockStyle)
    private var relatedContentBlockStyleState by mutableStateOf(relatedContentBlockStyle)
    private var feedBlockStyleState by mutableStateOf(feedBlockStyle)
    private var galleryCarouselStyleState by mutableStateOf(galleryCarouselStyle)
    private var galleryGridStyleState by mutableStateOf(galleryGridStyle)
    private var galleryPreviewStyleState by mutableStateOf(galleryPreviewStyle)
    private var heroBlockStyleState by mutableStateOf(heroBlockStyle)
    private var collectionHeaderBlockStyleState by mutableStateOf(collectionHeaderBlockStyle)

    /**
     * Public read-only views; the setters stay private, so outside code can change styles only
     * through update.
     */
    val textBlockStyle: BridgeTextBlockStyle get() = textBlockStyleState
    val imageBlockStyle: BridgeImageBlockStyle get() = imageBlockStyleState
    val videoBlockStyle: BridgeVideoBlockStyle get() = videoBlockStyleState
    val quoteBlockStyle: BridgeQuoteBlockStyle get() = quoteBlockStyleState
    val buttonBlockStyle: BridgeButtonBlockStyle get() = buttonBlockStyleState
    val relatedContentBlockStyle: BridgeRelatedContentBlockStyle get() = relatedContentBlockStyleState
    val feedBlockStyle: BridgeFeedBlockStyle get() = feedBlockStyleState
    val galleryCarouselStyle: BridgeGalleryCarouselStyle get() = galleryCarouselStyleState
    val galleryGridStyle: BridgeGalleryGridStyle get() = galleryGridStyleState
    val galleryPreviewStyle: BridgeGalleryPreviewStyle get() = galleryPreviewStyleState
    val heroBlockStyle: BridgeHeroBlockStyle get() = heroBlockStyleState
    val collectionHeaderBlockStyle: BridgeCollectionHeaderBlockStyle get() = collectionHeaderBlockStyleState

    /**
     * Overwrites all twelve states with the matching styles from newStyles in one call; a style
     * that compares equal to its old value leaves its readers untouched, and passing this instance
     * itself changes nothing, because each state is rewritten with its own value.
     */
    fun update(newStyles: BridgeStyles) {
        textBlockStyleState = newStyles.textBlockStyle
        imageBlockStyleState = newStyles.imageBlockStyle
        videoBlockStyleState = newStyles.videoBlockStyle
        quoteBlockStyleState = newStyles.quoteBlockStyle
        buttonBlockStyleState = newStyles.buttonBlockStyle
        relatedContentBlockStyleState = newStyles.relatedContentBlockStyle
        feedBlockStyleState = newStyles.feedBlockStyle
        galleryCarouselStyleState = newStyles.galleryCarouselStyle
        galleryGridStyleState = newStyles.galleryGridStyle
        galleryPreviewStyleState = newStyles.galleryPreviewStyle
        heroBlockStyleState = newStyles.heroBlockStyle
        collectionHeaderBlockStyleState = newStyles.collectionHeaderBlockStyle
    }

    /**
     * Builds a new instance whose states are separate from this one's, so a later update on either
     * leaves the other alone; each omitted argument defaults to this instance's current value,
     * e.g. copy(heroBlockStyle = h) keeps the other eleven styles and swaps only the hero style.
     */
    fun copy(
        textBlockStyle: BridgeTextBlockStyle = this.textBlockStyle,
        imageBlockStyle: BridgeImageBlockStyle = this.imageBlockStyle,
        videoBlockStyle: BridgeVideoBlockStyle = this.videoBlockStyle,
        quoteBlockStyle: BridgeQuoteBlockStyle = this.quoteBlockStyle,
        buttonBlockStyle: BridgeButtonBlockStyle = this.buttonBlockStyle,
        relatedContentBlockStyle: BridgeRelatedContentBlockStyle = this.relatedContentBlockStyle,
        feedBlockStyle: BridgeFeedBlockStyle = this.feedBlockStyle,
        galleryCarouselStyle: BridgeGalleryCarouselStyle = this.galleryCarouselStyle,
        galleryGridStyle: BridgeGalleryGridStyle = this.galleryGridStyle,
        galleryPreviewStyle: BridgeGalleryPreviewStyle = this.galleryPreviewStyle,
        heroBlockStyle: BridgeHeroBlockStyle = this.heroBlockStyle,
        collectionHeaderBlockStyle: BridgeCollectionHeaderBlockStyle = this.collectionHeaderBlockStyle,
    ) = BridgeStyles(
        textBlockStyle = textBlockStyle,
        imageBlockStyle = imageBlockStyle,
        videoBlockStyle = videoBlockStyle,
        quoteBlockStyle = quoteBlockStyle,
        buttonBlockStyle = buttonBlockStyle,
        relatedContentBlockStyle = relatedContentBlockStyle,
        feedBlockStyle = feedBlockStyle,
        galleryCarouselStyle = galleryCarouselStyle,
        galleryGridStyle = galleryGridStyle,
        galleryPreviewStyle = galleryPreviewStyle,
        heroBlockStyle = heroBlockStyle,
        collectionHeaderBlockStyle = collectionHeaderBlockStyle,
    )
}
