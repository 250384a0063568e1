package com.belralin.icutils.utils

import java.io.File
import java.util.UUID

/**
 * An id for this installation: a random UUID written to a file on first use and read back after.
 */
object Installation {
    private const val INSTALLATION_FILE = "INSTALLATION"
    private var id: String? = null

    @Synchronized
    fun id(filesDir: File): String {
        id?.let { return it }
        val file = File(filesDir, INSTALLATION_FILE)
        if (!file.exists()) {
            file.writeText(UUID.randomUUID().toString())
        }
        return file.readText().also { id = it }
    }
}
