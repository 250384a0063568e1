package org.fensatro.app.utils

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

private class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        // super sets the link colour and the underline first. Clearing the underline afterwards
        // keeps the colour and removes only the underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}

/**
 * Swaps every URLSpan in the text view's text for one drawn without an underline, keeping the
 * link's range and flags.
 */
fun removeUnderlineFromURLSpans(textView: TextView) {
    val spannable = SpannableString(textView.text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)
        spannable.removeSpan(span)
        spannable.setSpan(URLSpanNoUnderline(span.url), start, end, flags)
    }
    textView.text = spannable
}
