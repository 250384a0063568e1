/*
 * Renders a text content block as a view. When the block is flagged as HTML, it inflates a web
 * view and loads the fragment wrapped in a full document that carries the bundled stylesheet.
 * Otherwise it parses the text as Markdown with Markwon, with plain URLs turned into links, and
 * sets the result on an inflated text view.
 */
package com.cysanix.bridge.ui.renderers

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belralin.icutils.utils.readRaw
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.ICBridgeUi
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeHtmlBlockBinding
import com.cysanix.bridge.ui.databinding.BridgeTextBlockBinding
import io.noties.markwon.Markwon
import io.noties.markwon.linkify.LinkifyPlugin
import kotlin.text.Charsets

internal class TextBlockRenderer(
    override val block: ContentBlock.TextBlock
) : BridgeRenderer<ContentBlock.TextBlock> {

    private lateinit var markwon: Markwon

    override fun getContentView(parent: ViewGroup): View {
        // The isHtml flag alone picks the path. A null text gives an empty page on the HTML side
        // and an empty Markdown string on the other.
        return if (block.isHtml) {
            BridgeHtmlBlockBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also {
                it.root.settings.javaScriptEnabled = true
                it.root.isSoundEffectsEnabled = true
                // Relative URLs inside the HTML resolve against ICBridgeUi.htmlBaseUrl, and the
                // data is declared as UTF-8 text/html. The final null argument leaves the history
                // URL unset.
                it.root.loadDataWithBaseURL(
                    ICBridgeUi.htmlBaseUrl,
                    addDefaultStylesheet(
                        block.text,
                        parent.context.resources
                    ),
                    "text/html",
                    Charsets.UTF_8.displayName(),
                    null
                )
            }.root
        } else {
            BridgeTextBlockBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also {
                with(getMarkwon(it.root.context)) {
                    setParsedMarkdown(it.root, toMarkdown(block.text ?: ""))
                }
            }.root
        }
    }

    private fun getMarkwon(context: Context): Markwon {
        // The builder adds LinkifyPlugin, so bare web addresses in the Markdown text become
        // clickable links.
        return if (::markwon.isInitialized) markwon else Markwon.builder(context)
                .usePlugin(LinkifyPlugin.create(true))
                .build()
    }

    // Wraps the HTML fragment in a full document that carries the bundled default stylesheet.
    private fun addDefaultStylesheet(htmlString: String?, resources: Resources) = htmlString?.let {
        // For input "<p>Hi</p>" the output holds html, head and a style element containing the raw
        // CSS resource, then a body with "<p>Hi</p>" on its own line. It ends with "</html>" and
        // no trailing newline.
        buildString {
            appendLine("<html>")
            appendLine("<head>")
            appendLine("<style type=\"text/css\">")
            appendLine(resources.readRaw(R.raw.bridge_default_css))
            appendLine("</style>")
            appendLine("</head>")
            appendLine("<body>")
            appendLine(it)
            appendLine("</body>")
            append("</html>")
        }
    } ?: ""
}
