/*
 * Returns the stories repository held by ServiceLocator as a BlazeStorySdkComponent on every call.
 */
package com.ixsafen.blazesdk

internal object ReturnsDefaultLambda : () -> BlazeStorySdkComponent {
    override fun invoke(): BlazeStorySdkComponent = ServiceLocator.storiesRepository
}
