/*
 * Extension predicates classify a nullable Resource by its status and data, and a null receiver
 * matches no status. List data counts as empty when it has no elements, and any non-list data
 * counts as present. Other helpers check one status across several resources and map data while
 * keeping the status and error. The rest shape RxJava and Flow streams by debouncing, dropping or
 * awaiting loading emissions.
 */
package com.cysanix.network2.core.resource

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first

fun <T> Resource<out T>?.isLoading() = this?.status == ResourceStatus.LOADING

/**
 * A loading resource with data 5 is false here, but one with an empty list is true.
 */
fun <T> Resource<out T>?.isLoadingAndEmpty() =
        this?.status == ResourceStatus.LOADING && (this.data == null || (this.data is List<*> && this.data.isEmpty()))

fun <T> Resource<out T>?.isSuccess() = this?.status == ResourceStatus.SUCCESS

fun <T> Resource<out T>?.isError() = this?.status == ResourceStatus.ERROR

/**
 * A null receiver gives true, since its data reads as null.
 */
fun <T> Resource<out T>?.isEmptyOrError() =
        this.isError() || this?.data == null || (this.data is List<*> && this.data.isEmpty())

fun <T> Resource<out T>?.isComplete() = this?.status == ResourceStatus.ERROR || this?.status == ResourceStatus.SUCCESS

fun <T> Resource<out T>?.isNullOrLoading() = this == null || this.isLoading()

/**
 * This needs SUCCESS, and a success with null data gives false because null compared with true is
 * false.
 */
fun <T> Resource<out List<T>>?.isEmpty() = this?.status == ResourceStatus.SUCCESS && this.data?.isEmpty() == true

fun <T> Resource<out List<T>>?.isSuccessWithData() =
        this?.status == ResourceStatus.SUCCESS && this.data?.isEmpty() == false

/**
 * The operation also receives null data, as from a loading resource that carries none.
 */
fun <FROM, TO> Resource<out FROM>.transformData(operation: (FROM?) -> TO?): Resource<TO> =
        Resource(this.status, operation(this.data), this.error)

/**
 * The loop stops at the first match, and no resources at all gives false.
 */
fun resourcesHaveAtLeastOneStatus(resourceStatus: ResourceStatus, vararg resources: Resource<*>?): Boolean {
    resources.forEach {
        if (it?.status == resourceStatus) return true
    }
    return false
}

/**
 * No resources at all gives true, and any null entry gives false.
 */
fun resourcesAllStatus(resourceStatus: ResourceStatus, vararg resources: Resource<*>?): Boolean {
    resources.forEach {
        if (it?.status != resourceStatus) return false
    }
    return true
}

// Only loading emissions are held back; any other emission passes through at once.
fun <T> Observable<Resource<T>>.debounceLoadingResponse(
    delay: Long = 250L, scheduler: Scheduler = Schedulers.computation()
): Observable<Resource<T>> {
    return this.debounce {
        // A newer item that arrives before the timer fires replaces the pending loading item, so a
        // fast result never shows the loading state.
        if (it.isLoading()) Observable.timer(delay, TimeUnit.MILLISECONDS, scheduler)
        else Observable.empty()
    }
}

// Only loading emissions are held back; any other emission passes through at once.
fun <T> Flow<Resource<out T>>.debounceLoadingResource(delay: Long = 250L): Flow<Resource<T>> {
    return this.debounce {
        // A loading item is dropped if any item follows within the delay in milliseconds.
        if (it.isLoading()) delay else 0L
    }
}

fun <T> Flow<Resource<out T>>.debounceLoadingResource(enabled: Boolean, delay: Long = 250L): Flow<Resource<T>> {
    return if (enabled) {
        debounceLoadingResource(delay)
    } else {
        this
    }
}

suspend fun <T> Flow<Resource<out T>>.skipLoadingEmission(): Resource<out T> {
    // Suspends until the first SUCCESS or ERROR, and throws NoSuchElementException if the flow
    // ends without one.
    return this.first { it.isComplete() }
}

fun <T> Flow<Resource<out T>>.skipLoadingResource(): Flow<Resource<T>> {
    return this.filterNot { it.isLoading() }
}
