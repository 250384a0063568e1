/*
 * Renders one text content block as either an HTML page or Markdown, with the block's sponsor, if
 * it has one, shown underneath. The block's isHtml flag picks the path. HTML text is wrapped in a
 * page carrying a default stylesheet read from a raw resource, then loaded into a transparent
 * WebView. Markdown is parsed by a Markwon instance, with the style's link color, automatic links
 * and tables, and shown in a TextView. The style's color, size and font are applied only when each
 * Android view is first created, while the content is reloaded on every update pass.
 */
package com.cysanix.bridge.ui.compose.blocks

import android.content.res.Resources
import android.graphics.Color
import android.text.util.Linkify
import android.util.TypedValue
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.belralin.icutils.utils.readRaw
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.layouts.BridgeSponsorLayout
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.linkify.LinkifyPlugin

@Composable
fun BridgeThemeScope.BridgeTextBlockLayout(
    block: ContentBlock.TextBlock,
    modifier: Modifier = Modifier,
    style: BridgeTextBlockStyle = BridgeTheme.styles.textBlockStyle
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (block.isHtml) {
            // Only one renderer is composed per pass, so switching isHtml swaps the view instead
            // of reusing it.
            BridgeTextBlockWebView(
                modifier = Modifier.fillMaxWidth(),
                block = block,
                style = style
            )
        } else {
            BridgeTextBlockMarkdownLayout(
                modifier = Modifier.fillMaxWidth(),
                block = block,
                style = style
            )
        }

        // When the block has no sponsor, nothing follows the text.
        block.sponsor?.let {
            // The single sponsor is wrapped in a one-element list, padded by 8dp and pushed to the
            // end edge of the Column.
            BridgeSponsorLayout(
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.End),
                list = listOf(it),
                textStyle = BridgeTheme.typography.footnote
            )
        }
    }
}

@Composable
private fun BridgeTextBlockWebView(
    modifier: Modifier,
    block: ContentBlock.TextBlock,
    style: BridgeTextBlockStyle
) {
    AndroidView(
        factory = {
            WebView(it).apply {
                setBackgroundColor(Color.TRANSPARENT)
                // Read only in the factory, so a later style change does not affect an existing
                // WebView.
                if (style.webViewFixNeeded) {
                    alpha = 0.99F
                }

                settings.javaScriptEnabled = true
            }
        },
        modifier = modifier,
        update = { webview ->
            if (ICBridgeUICompose.htmlBaseUrl != null) {
                // Relative links and resources in the HTML resolve against the configured base
                // URL. The mime type is text/html and the encoding name is "UTF-8".
                webview.loadDataWithBaseURL(
                    ICBridgeUICompose.htmlBaseUrl,
                    addDefaultStylesheet(block.text, webview.context.resources),
                    "text/html",
                    Charsets.UTF_8.displayName(),
                    null
                )
            } else {
                // With a null base URL there is no base for relative references.
                webview.loadDataWithBaseURL(
                    null,
                    addDefaultStylesheet(block.text, webview.context.resources),
                    "text/html",
                    Charsets.UTF_8.displayName(),
                    null
                )
            }
        }
    )
}

/**
 * Returns an empty string for null text, so the WebView shows a blank page. For example,
 * "<p>Hi</p>" becomes html, head, a style element holding the raw CSS, then a body holding
 * "<p>Hi</p>", with no newline after the closing html tag.
 */
private fun addDefaultStylesheet(text: String?, resources: Resources): String {
    return text?.let {
        with(StringBuilder()) {
            appendLine("<html>")
            appendLine("<head>")
            appendLine("<style type=\"text/css\">")
            appendLine(resources.readRaw(R.raw.bridge_ui_compose_article_default_css))
            appendLine("</style>")
            appendLine("</head>")
            appendLine("<body>")
            appendLine(text)
            appendLine("</body>")
            append("</html>")
            toString()
        }
    } ?: ""
}

@Composable
private fun BridgeTextBlockMarkdownLayout(
    modifier: Modifier,
    block: ContentBlock.TextBlock,
    style: BridgeTextBlockStyle
) {
    val context = LocalContext.current
    // The instance is remembered without keys, so the link color captured on first composition
    // stays in use even if the style later changes.
    val markwon = remember {
        Markwon.builder(context)
            .let { builder ->
                builder.usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureTheme(builder: MarkwonTheme.Builder) {
                        builder.linkColor(style.linkColor.toArgb())
                    }
                })
            }
            .usePlugin(LinkifyPlugin.create(Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS))
            .usePlugin(TablePlugin.create(context))
            .build()
    }

    AndroidView(
        factory = {
            TextView(it).apply {
                setTextColor(style.color.toArgb())
                // The raw numeric value of fontSize is read as sp, so a value of 16 gives 16 sp
                // text.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)

                style.fontResource?.let { id ->
                    typeface = ResourcesCompat.getFont(it, id)
                }
            }
        },
        modifier = modifier,
        update = { textView ->
            markwon.setParsedMarkdown(
                textView,
                markwon.toMarkdown(block.text ?: "")
            )
        }
    )
}
// BridgeSponsorLayout under the argument names the calls above use.
@Composable
private fun BridgeSponsorLayout(modifier: Modifier = Modifier, list: List<com.cysanix.bridge.core.domain.models.Sponsor>, textStyle: androidx.compose.ui.text.TextStyle) =
    BridgeSponsorLayout(modifier = modifier, sponsors = list, textStyle = textStyle)
