/*
 * Holds one random UUID, made on first access and kept for the process.
 */
package com.ixsafen.blazesdk

import java.util.UUID

internal object SessionIds {
    val sessionId: String = UUID.randomUUID().toString()
}
