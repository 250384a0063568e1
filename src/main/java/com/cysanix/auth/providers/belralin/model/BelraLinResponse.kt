/*
 * Wraps a provider reply: a status string plus optional typed data.
 */
package com.cysanix.auth.providers.belralin.model

class BelraLinResponse<T>(
    val status: String,
    val data: T?
)
