/*
 * A stateless function object that returns a story's selectionKey, for use as a key selector.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

internal object StoryModelSelector: Function1<StoryModel, Any?> {

    override fun invoke(model: StoryModel): Any? {
        return model.selectionKey
    }
}
