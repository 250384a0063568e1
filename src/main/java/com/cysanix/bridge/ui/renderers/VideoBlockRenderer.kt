/*
 * Builds the view for a video block: a thumbnail with a progress indicator that gives way to a
 * play icon once loading ends, plus a title and caption shown only when present. Tapping the view
 * looks up the block's source system name among the BridgeVideoSource constants. If there is a
 * match and a source id exists, it passes the matching event and that id to ICBridgeUi.
 */
package com.cysanix.bridge.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.databinding.BridgeVideoBlockBinding
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.models.BridgeVideoSource

internal class VideoBlockRenderer(
        override val block: ContentBlock.VideoBlock) : BridgeRenderer<ContentBlock.VideoBlock> {

    override fun getContentView(parent: ViewGroup): View {
        return BridgeVideoBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .also { binding ->
                    if (block.inCampaign) {
                        // Blocks shown in a campaign get zero padding on every side of the root.
                        binding.root.setPadding(0, 0, 0, 0)
                    }
                    // The view starts in the loading state, with progress shown and the play icon
                    // hidden until the thumbnail request ends.
                    with(binding.videoBlockProgress) {
                        setVisible(true)
                    }
                    with(binding.videoBlockPlayIcon) {
                        setVisible(false)
                    }
                    // A null thumbnail is passed as an empty URL. The success and error callbacks
                    // reach the same state, so the play icon appears whether or not the image
                    // loaded.
                    loadImage(
                            imageUrl = block.videoThumbnail ?: "",
                            imageView = binding.videoBlockImage,
                            imageBlockProgress = binding.videoBlockProgress,
                            onImageLoaded = {
                                with(binding.videoBlockProgress) {
                                    setVisible(false)
                                }
                                with(binding.videoBlockPlayIcon) {
                                    setVisible(true)
                                }
                            },
                            onImageError = {
                                with(binding.videoBlockProgress) {
                                    setVisible(false)
                                }
                                with(binding.videoBlockPlayIcon) {
                                    setVisible(true)
                                }
                            })
                    // The text is set even when null, but visibility hides the title when it is
                    // null or empty, so no blank row remains.
                    binding.videoBlockTitle.text = block.title
                    with(binding.videoBlockTitle) {
                        setVisible(!block.title.isNullOrEmpty())
                    }
                    binding.videoBlockCaption.text = block.caption
                    with(binding.videoBlockCaption) {
                        setVisible(!block.caption.isNullOrEmpty())
                    }
                    binding.root.setOnClickListener {
                        // The name match is exact and case-sensitive against the enum constant
                        // names. A source system that matches no constant, or a null
                        // sourceSystemId, makes the tap do nothing.
                        block.sourceSystem?.let { name -> BridgeVideoSource.values().firstOrNull { it.name == name } }?.let { sourceSystem ->
                            block.sourceSystemId?.let { sourceSystemId ->
                                ICBridgeUi.handleEvent(
                                        BridgeEvent.fromVideoSource(sourceSystem),
                                        sourceSystemId
                                )
                            }
                        }
                    }
                }.root
    }
}
