package com.ixsafen.blazesdk

/** A moment's interaction answered: stores the answer, unless the holder moved to another moment. */
internal class InteractionEventCallback(
    private val holder: MomentPlayerViewHolder,
    private val playable: BlazePlayableItem?,
) : (String) -> Unit {
    override fun invoke(response: String) {
        if (playable == null || holder.playable?.id != playable.id) return
        val interaction = (playable.type as? MomentItem)?.moment?.interaction ?: return
        val viewModel = (holder.listener as MomentsFragment).playerViewModel
        viewModel.safeViewModelScopeIO { viewModel.setInteractionResponse(interaction.id, interaction.type, response) }
    }
}
