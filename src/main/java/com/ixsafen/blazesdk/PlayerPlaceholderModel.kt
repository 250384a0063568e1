package com.ixsafen.blazesdk

internal data class PlayerPlaceholderModel(
    val shouldHideUntilLoaded: Boolean,
    val loadingBlock: suspend () -> Unit,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. It starts hidden.
     */
    var placeholderState: PlayerPlaceholderState = PlayerPlaceholderHidden

    companion object {
        /** A placeholder, hidden until loaded, whose [loadingBlock] gives its page's request; the page it loads replaces it. */
        operator fun invoke(canRetry: Boolean, loadingBlock: () -> StoryDataResult): PlayerPlaceholderModel {
            lateinit var model: PlayerPlaceholderModel
            model = PlayerPlaceholderModel(shouldHideUntilLoaded = true, loadingBlock = {
                loadingBlock()()?.let { model.placeholderState = PlayerPlaceholderLoaded(it) }
            })
            return model
        }
    }
}
