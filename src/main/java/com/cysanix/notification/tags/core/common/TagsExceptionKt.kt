/*
 * Unwraps Retrofit responses, returning the body on success or throwing a TagsException built from
 * the JSON error body.
 */
package com.cysanix.notification.tags.core.common

import com.cysanix.network2.core.utils.HttpStatusCode
import com.cysanix.network2.core.utils.httpStatusCode
import org.json.JSONObject
import retrofit2.Response
import java.util.Locale

internal fun <T> Response<T>.handleServerResponse(): T {
    return if (isSuccessful) {
        // A successful response with a null body throws IllegalArgumentException instead of a
        // TagsException.
        requireNotNull(body()) { "Response body will always be present for successful calls" }
    } else {
        throw toException()
    }
}

private fun <T> Response<T>.toException(): TagsException {
    return runCatching {
        val code = code().httpStatusCode()
        // A missing body, invalid JSON or a missing key all fall through to getOrElse, which
        // yields a GenericTagsException carrying the HTTP status message.
        val error = JSONObject(errorBody()?.string()!!)

        val errorCode = error.getJSONObject("error")
            .getString("code")
            .lowercase(Locale.ENGLISH)

        // The message is read at the top level, while the code is read from the nested "error"
        // object.
        val errorMessage = error.getString("message")

        when (code) {
            HttpStatusCode.Conflict -> handleHttpConflict(errorCode, errorMessage)
            else -> GenericTagsException(errorMessage)
        }
    }.getOrElse { GenericTagsException(message()) }
}

private fun handleHttpConflict(errorCode: String, errorMessage: String): TagsException {
    // Because the code is lowercased first, "DEVICE_EXISTS" also matches.
    return if (errorCode == "device_exists") {
        DeviceExistsException(errorMessage)
    } else {
        GenericTagsException(errorMessage)
    }
}
