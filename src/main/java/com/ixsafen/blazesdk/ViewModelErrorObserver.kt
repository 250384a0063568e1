/*
 * Posts discontinuity reasons to the view model's UI events only while the current playable is
 * video content.
 */
package com.ixsafen.blazesdk

internal class ViewModelErrorObserver(private val viewModel: PlayerViewModel) : ((DiscontinuityReason) -> Unit) {
    override fun invoke(reason: DiscontinuityReason) {
        val currentPlayable = viewModel.currentPlayable
        if (currentPlayable?.content is VideoContent) {
            viewModel.uiEvents.postValue(reason)
        }
    }
}
