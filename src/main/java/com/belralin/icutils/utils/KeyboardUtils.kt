/*
 * Shows or hides the soft keyboard through the system InputMethodManager, either for a given view
 * or for a fragment's view window.
 */
package com.belralin.icutils.utils

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun View.showKeyboard(flags: Int = InputMethodManager.SHOW_IMPLICIT) {
    // Focus is requested first so that this view is the one receiving keyboard input.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, flags)
}

fun hideKeyboard(context: Context?, windowToken: IBinder?, flags: Int = 0) {
    // A null context leaves imm null, so nothing is hidden.
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, flags)
}

fun Fragment.hideKeyboard(flags: Int = 0) {
    hideKeyboard(context, view?.windowToken, flags)
}
