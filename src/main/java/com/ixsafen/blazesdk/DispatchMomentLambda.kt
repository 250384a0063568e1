package com.ixsafen.blazesdk

class DispatchMomentLambda(
    private val placeholderModel: PlayerPlaceholderModel,
    private val callback: (BlazePlayableItem) -> Unit
) : Function1<PlayableModel, Unit> {
    override fun invoke(playable: PlayableModel) {
        // Runs the dispatch step for the playable on the main thread
        BlazeSDK.dispatchOnMain {
            // A new DataSourceSetupLambda is created for each playable and invoked at once inside
            // the main-thread block.
            DataSourceSetupLambda(
                placeholderModel,
                playable,
                callback
            )()
        }
    }
}
