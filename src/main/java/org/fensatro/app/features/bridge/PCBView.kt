package org.fensatro.app.features.bridge

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.blocks.BridgeBlockLayout
import org.fensatro.app.ui.theme.URCTheme

class PCBView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)  {

    /**
     * Held as Compose state so that a new value recomposes the hosted content.
     */
    internal val pcb = mutableStateOf<ContentBlock?>(null)

    init {
        ComposeView(context).apply {
            setContent {
                // Nothing is shown until a block has been set
                if (pcb.value != null) {
                    URCTheme {
                        URCBridgeTheme {
                            BridgeBlockLayout(
                                block = pcb.value!!,
                                // On the Bridge page colour, as the article and the Videos tab draw their blocks.
                                modifier = Modifier.fillMaxWidth().background(BridgeTheme.colors.background),
                                contentPadding = PaddingValues()
                            )
                        }
                    }
                }
            }
        }.also {
            // The ComposeView is created once, in init, and stays this frame's child.
            addView(it)
        }
    }

    /**
     * Passing null clears the view, because content is only drawn while a block is set.
     */
    fun setPCB(content: ContentBlock?) {
        this.pcb.value = content
    }
}

// The layout form the block is drawn with inside the Bridge theme: the theme's scope, the block as block.
@androidx.compose.runtime.Composable
private fun com.cysanix.bridge.ui.compose.BridgeThemeScope.BridgeBlockLayout(
    block: com.cysanix.bridge.core.domain.models.ContentBlock, modifier: androidx.compose.ui.Modifier, contentPadding: androidx.compose.foundation.layout.PaddingValues
) {
    BridgeBlockLayout(scope = this, contentBlock = block, modifier = modifier, contentPadding = contentPadding)
}
