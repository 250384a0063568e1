/*
 * Extracts a story's content for use as a selector function.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

internal object StoryContentSelector: (StoryModel) -> Any? {
    override fun invoke(model: StoryModel) = model.content
}
