package com.cysanix.network2.core.resource

// The call forms of ResourceKt's checks that take the resource as argument (`isError(resource)`).
fun <T> isLoading(resource: Resource<out T>?) = resource.isLoading()
fun <T> isSuccess(resource: Resource<out T>?) = resource.isSuccess()
fun <T> isError(resource: Resource<out T>?) = resource.isError()
