/*
 * Opens a string as a link in another app and shows short toasts, each with a Java-callable form
 * that takes the receiver as its first argument.
 */
package com.cysanix.auth.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Opens the link in the browser.
 */
fun String.showWebLink(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as the
    // application context.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

@JvmName("showWebLinkOf")
fun showWebLink(link: String, context: Context) = link.showWebLink(context)

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("toastOf")
fun toast(context: Context, message: String) = context.toast(message)
