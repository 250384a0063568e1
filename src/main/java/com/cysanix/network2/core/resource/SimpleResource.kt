package com.cysanix.network2.core.resource

import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

abstract class SimpleResource<T>(
    private val previousData: T?,
    private val emitter: ObservableEmitter<Resource<T>>
) {

    private val disposables = CompositeDisposable()

    /**
     * getData runs inside this constructor, before subclass properties are initialised, so it must
     * not rely on them.
     */
    init {
        disposables.add(fetchData()
                .doOnSubscribe {
                    emitter.onNext(Resource.loading(previousData))}
                .doOnSuccess {
                    emitter.onNext(it)
                    emitter.onComplete()
                }
                .subscribe())

        // Disposing the observer cancels a fetch still in flight.
        emitter.setCancellable {
            disposables.clear()
        }
    }

    abstract fun getData(): Single<T>

    private fun fetchData(): Single<Resource<T>> {
        return getData()
                .map { result ->  Resource.success<T>(result) }
                .onErrorReturn { throwable ->  Resource.error(previousData, throwable) }
    }

}

/** Creates an RxJava [Observable] of [Resource] from a [Single]. */
inline fun <reified T> Single<T>.toResource(previousData: T? = null): Observable<Resource<T>> =
    Observable.create { emitter ->
        object : SimpleResource<T>(previousData, emitter) {
            // Observable.create runs this lambda once per subscriber, so each subscription builds
            // its own SimpleResource around the same receiver Single.
            override fun getData(): Single<T> = this@toResource
        }
    }

/** Creates a [Flow] of [Resource] from a [suspend][SuspendFunction] function. */
inline fun <reified T> (suspend () -> T).toResource(previousData: T? = null): Flow<Resource<T>> =
    flow { emit(Resource.success(this@toResource())) }
        .onStart { emit(Resource.loading(previousData)) }
        .catch { emit(Resource.error(previousData, it)) }

/** Creates a [Flow] of [Resource] from a [Flow] of T. */
inline fun <reified T> Flow<T>.toResource(previousData: T? = null): Flow<Resource<T>> =
    map { Resource.success(it) }
        .onStart { emit(Resource.loading(previousData)) }
        .catch { emit(Resource.error(previousData, it)) }

/**
 * Creates a [Deferred] of [Resource].
 *
 * On success, the data is wrapped in a [SUCCESS][ResourceStatus.SUCCESS] [Resource].
 * On failure, the exception will be used to create a [Resource] with a [ERROR][ResourceStatus.ERROR]
 * status.
 */
fun <T> CoroutineScope.asyncResource(
    previousData: T? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<Resource<T>> = async(context, start) {
    // Any Throwable from block, cancellation included, becomes an ERROR resource carrying
    // previousData, so awaiting this Deferred does not rethrow it.
    runCatching { Resource.success(block()) }
        .getOrElse { Resource.error(previousData, it) }
}

/** Creates a [Deferred] of [Result]. */
fun <T> CoroutineScope.asyncCatching(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<Result<T>> = async(context, start) {
    // Failures are captured inside the Result, so await() returns a failed Result instead of
    // throwing.
    runCatching { block() }
}

/** Fills in [previousData] for loading and error resources that carry no data. */
inline fun <reified T> Observable<Resource<T>>.retainDataOnLoadingAndError(
    previousData: T? = null,
): Observable<Resource<T>> = map { resource ->
    if ((resource.status == ResourceStatus.LOADING || resource.status == ResourceStatus.ERROR) &&
        resource.data == null
    ) {
        // Only a LOADING or ERROR resource with null data is replaced. If previousData is also
        // null, the copy is equal to the input.
        resource.copy(data = previousData)
    } else {
        // SUCCESS resources, and loading or error ones that already hold data, pass through
        // unchanged.
        resource
    }
}
