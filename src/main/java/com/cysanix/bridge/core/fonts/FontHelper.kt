/*
 * Saves font bytes under ICBridge.filesDir and loads them back as Typeface objects, finding each
 * file by its name in that directory, so a name must be saved before it can be loaded.
 */
package com.cysanix.bridge.core.fonts

import android.graphics.Typeface
import com.cysanix.bridge.core.ICBridge
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FontHelper {

    fun saveFontToFile(fileName: String, stream: InputStream) {
        val path = ICBridge.filesDir
        var i = 0
        // Copies one byte at a time until read returns -1; the use block closes only the output
        // file, never the input stream.
        FileOutputStream("$path/$fileName").use { output ->
            var read = stream.read()
            while (read != -1) {
                i++
                output.write(read)
                read = stream.read()
            }
            Timber.i("Downloaded $i bytes")
        }
    }

    fun getFontFile(fileName: String): File {
        val path = ICBridge.filesDir
        return File("$path/$fileName")
    }

    fun getFontTypeface(fileName: String): Typeface? {
        return try {
            Typeface.createFromFile(getFontFile(fileName))
        } catch (exception: Exception) {
            Timber.e("Could not load font - $fileName")
            null
        }
    }

}
