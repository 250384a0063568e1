package com.cysanix.network.core.resource

/** Resource.error with the throwable first, as toResource in SimpleResource.kt passes it. */
fun <T> Resource.Companion.error(error: Throwable, data: T?): Resource<T> = error(data, error)
