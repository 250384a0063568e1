package org.fensatro.app.utils

import android.text.TextPaint
import android.text.style.URLSpan

private class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        // super sets the link colour and the underline first. Clearing the underline afterwards
        // keeps the colour and removes only the underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
