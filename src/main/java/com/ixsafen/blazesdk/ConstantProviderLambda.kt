/*
 * Returns whatever SyncDependencies.widgetDataSource holds at the moment of each call.
 */
package com.ixsafen.blazesdk

internal object ConstantProviderLambda : () -> Any? {
    override fun invoke(): Any? = SyncDependencies.widgetDataSource
}
