/*
 * Gives StoryBinding's views short read-only aliases, each a getter that forwards to a binding
 * property on every access. If a view in the binding is renamed, only the right-hand side here
 * needs to change, and the names callers use stay the same.
 */
package com.ixsafen.blazesdk

import androidx.constraintlayout.widget.ConstraintLayout

// The names the story holder reads StoryBinding's views by.
internal val StoryBinding.previousArea get() = blazeStoryPrevArea
internal val StoryBinding.nextArea get() = blazeStoryNextArea
internal val StoryBinding.muteButton get() = blazeStoryMute
internal val StoryBinding.shareButton get() = blazeStoryShare
internal val StoryBinding.closeButton get() = blazeStoryClose
internal val StoryBinding.ctaButton get() = blazeStoryCta
internal val StoryBinding.playerContainer get() = blazePlayerContainer
internal val StoryBinding.previewImage get() = blazePreviewImage
internal val StoryBinding.titleView get() = blazeStoryTitle
internal val StoryBinding.liveChip get() = blazeStoryLiveChip
internal val StoryBinding.multipleProgress get() = blazeStoryMultipleProgress
/**
 * Its source property uses the plural blazeStories prefix, unlike the other story views.
 */
internal val StoryBinding.clicksAreaGuideline get() = blazeStoriesClicksAreaGuideline
internal val StoryBinding.interactionContainer get() = blazeInteractionContainer
/**
 * Both guidelines come from the interaction layout's properties, not from story-specific ones.
 */
internal val StoryBinding.verticalGuideline get() = blazeInteractionVerticalGuideline
internal val StoryBinding.horizontalGuideline get() = blazeInteractionHorizontalGuideline
// The story's own root: the CTA's bottom follows the page's bottom.
internal val StoryBinding.storyHeader: ConstraintLayout get() = rootLayout
