/*
 * Encodes a file's bytes as one Base64 string with no line breaks, returning null for files of 8
 * MiB or more or when reading fails.
 */
package com.cysanix.fs.profile.common

import android.util.Base64
import java.io.File
import java.nio.charset.Charset

internal fun File.toBase64(): String? {
    return try {
        // 8 * 1024 * 1024 is 8,388,608 bytes; a missing file reports length 0, so readBytes throws
        // and the catch returns null.
        if (this.absoluteFile.length() < 8 * 1024 * 1024) { // 8 Mb
            Base64.encode(this.absoluteFile.readBytes(), Base64.NO_WRAP).toString(Charset.forName("UTF-8"))
        } else null
    } catch (ex: Exception) {
        null
    }
}
