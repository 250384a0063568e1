package com.ixsafen.blazesdk

/**
 * Pauses the player and opens the share chooser for the given text.
 */
internal class ShareMomentTitleLambda(
    private val host: MomentsFragment
) : Function1<String?, Unit> {
    override fun invoke(shareText: String?) {
        // A null text does nothing. Playback is paused before the chooser opens.
        shareText?.let {
            host.playerViewModel.playOrPause(play = false)
            host.playerViewModel.forcePausePlayer(false)
            host.invokeShareChooser(
                it,
                "Moment title"
            )
        }
    }
}
