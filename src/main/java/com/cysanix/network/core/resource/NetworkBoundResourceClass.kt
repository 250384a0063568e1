package com.cysanix.network.core.resource

import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Emits the local data as loading, then, when [shouldFetch] says so, fetches the remote data,
 * saves it and emits it as success. Without a fetch the local data is the success. A failed fetch
 * emits an error carrying the local data.
 */
abstract class NetworkBoundResource<T>(
    private val emitter: ObservableEmitter<Resource<T>>,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val diskIO: Scheduler
) {

    private val disposables = CompositeDisposable()

    init {
        emitter.onNext(Resource.loading(null))
        disposables.add(
            getLocal()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ local ->
                    if (shouldFetch(local)) {
                        emitter.onNext(Resource.loading(local))
                        fetchRemote(local)
                    } else {
                        emitter.onNext(Resource.success(local))
                        emitter.onComplete()
                    }
                }, { fetchRemote(null) })
        )
        emitter.setCancellable { disposables.clear() }
    }

    private fun fetchRemote(local: T?) {
        disposables.add(
            getRemote()
                .subscribeOn(ioScheduler)
                .observeOn(diskIO)
                .doOnSuccess { saveCallResult(it) }
                .observeOn(uiScheduler)
                .subscribe({ remote ->
                    emitter.onNext(Resource.success(remote))
                    emitter.onComplete()
                }, { error ->
                    emitter.onNext(Resource.error(local, error))
                    emitter.onComplete()
                })
        )
    }

    abstract fun getLocal(): Single<T>

    abstract fun getRemote(): Single<T>

    abstract fun shouldFetch(data: T?): Boolean

    abstract fun saveCallResult(data: T)
}
