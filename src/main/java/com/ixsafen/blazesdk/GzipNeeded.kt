package com.ixsafen.blazesdk

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/** Marks an API method whose request body is sent gzipped. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class GzipNeeded

/** A request body sent gzipped; its length is unknown beforehand. */
internal class GzipRequestBody(private val body: RequestBody) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = -1

    override fun writeTo(sink: BufferedSink) {
        GzipSink(sink).buffer().use { body.writeTo(it) }
    }
}
