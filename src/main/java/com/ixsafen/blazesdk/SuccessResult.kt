package com.ixsafen.blazesdk

/** A request that succeeded, with the body it returned. */
internal data class SuccessResult(val value: Any?) : OperationResult()
