/*
 * Byte array helpers that return null instead of throwing when decoding or encoding fails.
 */
@file:JvmName("AvatarResizerKt")

package com.belralin.icutils.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayInputStream

fun ByteArray.toBitmap(): Bitmap? {
    return runCatching { BitmapFactory.decodeStream(ByteArrayInputStream(this)) }.getOrNull()
}

fun ByteArray.toBase64(): String? {
    // With DEFAULT flags, the output is broken into lines by newlines.
    return runCatching { Base64.encodeToString(this, Base64.DEFAULT) }.getOrNull()
}
