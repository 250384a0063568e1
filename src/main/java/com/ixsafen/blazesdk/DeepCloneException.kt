/*
 * Signals a failed deep copy, keeping the underlying exception as its cause.
 */
package com.ixsafen.blazesdk

internal class DeepCloneException(cause: Exception) : Exception("Failed to deep clone the object", cause)
