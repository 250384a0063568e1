package com.ixsafen.blazesdk.core.ui

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import com.ixsafen.blazesdk.ExpandableTextLinkSpan
import com.ixsafen.blazesdk.BlazePlayableItem

/**
 * A moment's body text: HTML with links, collapsed to a few lines until tapped, then scrollable in
 * full. A tapped link goes to the listener instead of the browser.
 */
internal class BlazeExpandableAndScrollableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BlazeTextView(context, attrs) {

    var isExpanded = false
        private set

    private var boundItemId: String? = null

    /** Where a tapped link of the text goes. */
    var onTextLinkClicked: ((String) -> Unit)? = null

    init {
        maxLines = COLLAPSED_LINES
        setOnClickListener { setExpanded(!isExpanded) }
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        if (!expanded) scrollTo(0, 0)
    }

    fun setExpandableHtmlText(playable: BlazePlayableItem, html: String, onLinkClicked: (String) -> Unit) {
        // A newly bound item starts collapsed.
        if (boundItemId != playable.id) setExpanded(false)
        boundItemId = playable.id
        onTextLinkClicked = onLinkClicked
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            spanned.removeSpan(span)
            spanned.setSpan(ExpandableTextLinkSpan(this, span.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = spanned
        movementMethod = LinkMovementMethod.getInstance()
    }

    private companion object {
        const val COLLAPSED_LINES = 2
    }
}
