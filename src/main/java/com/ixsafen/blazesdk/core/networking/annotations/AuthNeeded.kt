package com.ixsafen.blazesdk.core.networking.annotations

/** Marks an API method whose request carries the user's access token (and is refreshed on 401). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthNeeded
