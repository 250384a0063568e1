package com.ixsafen.blazesdk

/**
 * Pauses the player and opens the share chooser for the given text.
 */
class ShareMomentTitleLambda(
    private val host: MomentsFragment
) : Function1<String?, Unit> {
    override fun invoke(shareText: String?) {
        // A null text does nothing. Playback is paused before the chooser opens.
        shareText?.let {
            host.playerViewModel.playOrPause(status = false)
            host.playerViewModel.forcePausePlayer(status = false)
            host.invokeShareChooser(
                it,
                "Moment title"
            )
        }
    }
}
