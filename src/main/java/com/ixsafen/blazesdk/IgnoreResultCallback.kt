/*
 * Result callback that accepts a Unit result and discards it.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult

internal object IgnoreResultCallback : (BlazeResult<Unit>) -> Unit {
    override fun invoke(result: BlazeResult<Unit>) {
        // NOOP
    }

}
