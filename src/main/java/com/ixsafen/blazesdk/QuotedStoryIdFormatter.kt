/*
 * Formats a story model as its id wrapped in double quotes; for example, the id abc yields "abc".
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

/**
 * Formats story id quoted
 * @suppress
 */
internal object QuotedStoryIdFormatter : (StoryModel) -> CharSequence {
    override fun invoke(
        model: StoryModel
    ): CharSequence {
        return buildString {
            append('"')
            append(model.id)
            append('"')
        }
    }
}
