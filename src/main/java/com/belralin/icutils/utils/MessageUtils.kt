package com.belralin.icutils.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a snackbar on this fragment's view, above [anchorView] when given; [action]
 * is the action's label and what it does.
 */
fun Fragment.showSnackbar(
    message: String,
    anchorView: View? = null,
    action: Pair<String, (View) -> Unit>? = null,
    duration: Int = Snackbar.LENGTH_LONG
) {
    val root = view ?: return
    Snackbar.make(root, message, duration).apply {
        anchorView?.let { setAnchorView(it) }
        action?.let { (label, onClick) -> setAction(label, onClick) }
    }.show()
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

@JvmName("showToastIn")
fun showToast(context: Context, message: String) = context.showToast(message)
