package com.cysanix.network2.core.resource

// The property forms of ResourceKt's checks, as the app reads them (`resource.isError`).
val <T> Resource<out T>?.isLoading: Boolean get() = isLoading()
val <T> Resource<out T>?.isSuccess: Boolean get() = isSuccess()
val <T> Resource<out T>?.isError: Boolean get() = isError()
val <T> Resource<out T>?.isComplete: Boolean get() = isComplete()
val <T> Resource<out T>?.isNullOrLoading: Boolean get() = isNullOrLoading()
