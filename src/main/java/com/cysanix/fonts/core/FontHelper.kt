/*
 * Downloads font files through FontService and stores them in a fonts folder inside the given
 * directory, where getFontFile later finds them by the same name. downloadFont checks the URL's
 * extension, fetches the body on the IO dispatcher, and streams it to disk.
 */
package com.cysanix.fonts.core

import com.belralin.icutils.utils.CoroutineDispatchers
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class FontHelper @Inject constructor (
    private val dispatchers: CoroutineDispatchers,
    private val service: FontService,
    private val fontFileDir: File
) {
    private companion object {
        @Deprecated("")
        const val FONT_FOLDER_NAME = "fonts"

        val supportedFileTypes = listOf("ttf", "ttc", "otf", "xml")
    }

    internal fun getFontFileName(fontName: String): String {
        return "$fontFileDir/$FONT_FOLDER_NAME/$fontName"
    }

    fun getFontFile(fontName: String): File {
        val filePath = getFontFileName(fontName)
        return File(filePath)
    }

    suspend fun downloadFont(url: String, fontName: String) =
        withContext(dispatchers.io) {
            // An unsupported extension returns without a network call or a file write.
            if (!validateFont(url)) {
                return@withContext
            }

            val body = service.getFont(url)

            withContext(dispatchers.io) {
                // use closes the response body after copying, even when writing fails.
                body.use { saveFontToFile(fontName, it.byteStream()) }
            }
        }

    internal fun saveFontToFile(fontName: String, font: InputStream) {
        checkFontFolderExists()

        // Writing replaces any existing file of the same name.
        getFontFile(fontName).outputStream().use {
            font.copyTo(it)
        }
    }

    private fun checkFontFolderExists() {
        val file = File("$fontFileDir/$FONT_FOLDER_NAME")
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    internal fun validateFont(url: String): Boolean {
        // Takes the text after the last dot, so "a/b.ttf" passes while "b.TTF" and "b.ttf?v=1" do
        // not; the match is case-sensitive.
        val type = url.split(".").lastOrNull() ?: return false

        return supportedFileTypes.contains(type)
    }
}
