/*
 * Switches a Button between enabled and disabled states, setting isEnabled together with the
 * matching background and text colour so the look always follows the state.
 */
package com.cysanix.fs.common.ui

import android.widget.Button

import androidx.core.content.ContextCompat

fun Button.enableButton() {
    isEnabled = true
    setBackgroundResource(R.drawable.fanscore_primary_button_background)
    setTextColor(ContextCompat.getColor(this.context, R.color.fanscore_primary_button_text_color))
}

fun Button.disableButton() {
    isEnabled = false
    setBackgroundResource(R.drawable.fanscore_disabled_button_background)
    setTextColor(ContextCompat.getColor(this.context, R.color.fanscore_disabled_button_text_color))
}
