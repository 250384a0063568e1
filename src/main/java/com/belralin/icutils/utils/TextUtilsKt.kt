/*
 * Helpers for Android text views. Edits reach a lambda through a TextWatcher whose only active
 * callback passes on the final text, and the emit variants chain onto that to push each edit into
 * a MutableLiveData. buildSimpleSpannedString joins two strings and styles where the second one
 * appears, while syncTextSize and bold change how existing views render.
 */
package com.belralin.icutils.utils

import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData

import com.google.android.material.textfield.TextInputEditText

import kotlin.math.min

private fun createTextWatcher(afterTextChanged: (String) -> Unit): TextWatcher {
    return object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes the text "null" through Kotlin's nullable toString.
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(createTextWatcher(afterTextChanged))
}

fun TextInputEditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(createTextWatcher(afterTextChanged))
}

fun EditText.emitTextChanges(liveData: MutableLiveData<String>) {
    this.afterTextChanged {
        // Setting value rather than posting it delivers to observers synchronously, on the thread
        // that edits the text.
        liveData.value = it
    }
}

fun TextInputEditText.emitTextChanges(liveData: MutableLiveData<String>) {
    this.afterTextChanged {
        liveData.value = it
    }
}

fun buildSimpleSpannedString(
    span: Array<CharacterStyle>,
    normalText: String,
    textToSpan: String,
    concatFunc: (String, String) -> String = { s1, s2 ->
        "$s1 $s2"
    }
): SpannableString {
    val fullText: String = concatFunc(normalText, textToSpan)
    // indexOf finds the first match, so the span falls inside normalText if normalText already
    // contains textToSpan. With "Hi" and "there", the default join gives "Hi there", with start 3
    // and end 8.
    val startIndex: Int = fullText.indexOf(textToSpan)
    val endIndex: Int = startIndex + textToSpan.length
    val spannableString = SpannableString(fullText)
    span.forEach {
        // Every style covers the same range, and the exclusive flags keep text inserted at either
        // edge unstyled.
        spannableString.setSpan(it, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

/**
 * After the textSize of two TextViews will be synchronized
 */
fun TextView.syncTextSize(otherTextView: TextView, minAutoTextSize: Int, maxAutoTextSize: Int) {
    // Enables uniform autosizing on both views, with a 1 px step between the given pixel bounds.
    post {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            minAutoTextSize,
            maxAutoTextSize,
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            otherTextView,
            minAutoTextSize,
            maxAutoTextSize,
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
    }
    // This block is queued after the first. It reads both sizes and gives each view the smaller
    // one as its only preset, so 24.6 px and 18.3 px become 18 px.
    post {
        val textSizeList = IntArray(1)
        textSizeList[0] = min(textSize, otherTextView.textSize).toInt()
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
            this,
            textSizeList,
            TypedValue.COMPLEX_UNIT_PX
        )
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
            otherTextView,
            textSizeList,
            TypedValue.COMPLEX_UNIT_PX
        )
    }
}

fun TextView.bold(predicate: () -> Boolean): TextView {
    if (predicate.invoke()) {
        this.setTypeface(this.typeface, Typeface.BOLD)
    } else {
        this.setTypeface(
            Typeface.create(
                this.typeface,
                Typeface.NORMAL
            )
        );
    }
    return this
}
