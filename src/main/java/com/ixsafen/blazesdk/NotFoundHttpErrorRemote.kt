package com.ixsafen.blazesdk

/**
 * Failure result for a not-found HTTP response; code, message and cause can be null.
 */
data class NotFoundHttpErrorRemote(val code: Int?, override val message: String?, override val cause: Exception?) : EmptyFailureResult()
