/*
 * Clickable span for a link inside the expandable text view. A tap passes the span's URL to the
 * view's link listener, read at tap time; the link is drawn without an underline.
 */
package com.ixsafen.blazesdk

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.ixsafen.blazesdk.core.ui.BlazeExpandableAndScrollableTextView

internal class ExpandableTextLinkSpan(
    private val view: BlazeExpandableAndScrollableTextView,
    private val url: String
) : ClickableSpan() {


    override fun onClick(widget: View) {
        val listener = view.onTextLinkClicked
        listener?.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

}
