/*
 * Result callback that ignores every BlazeResult it receives.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal object NoOpBlazeResultCallback : (BlazeResult<*>) -> Unit {

    override fun invoke(result: BlazeResult<*>) {
    }
}
