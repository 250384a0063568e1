package com.ixsafen.blazesdk

/**
 * Runs when an ad placeholder of [playlist] finished loading: the loaded ad page takes the
 * placeholder's place and the player's playlist is published again.
 */
internal class PreloadCompletion(
    private val viewModel: StoryPlayerViewModel,
    private val item: BlazePlayableItem,
    private val playlist: BlazePlaylist,
) : () -> Unit {
    override fun invoke() {
        val loaded = ((item.type as? Placeholder)?.placeholder?.placeholderState as? PlayerPlaceholderLoaded)?.item ?: return
        val index = playlist.playables.indexOf(item).takeIf { it >= 0 } ?: return
        playlist.playables[index] = loaded
        viewModel.updatePlaylists(viewModel.playlistsWithAds.map { story ->
            story.copy(playables = story.playables.filterNot { (it.type as? Placeholder)?.placeholder?.shouldHideUntilLoaded == true })
        }.filter { it.playables.isNotEmpty() }, keepSelection = true, notifyUi = true)
    }
}
