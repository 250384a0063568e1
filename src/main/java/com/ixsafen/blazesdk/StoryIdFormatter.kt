/*
 * Maps a story to its id wrapped in double quotes, so id abc gives "abc" as a String.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

internal object StoryIdFormatter : (StoryModel) -> Any {

    override fun invoke(model: StoryModel): Any {
        return buildString {
            append('"')
            append(model.id)
            append('"')
        }
    }
}
