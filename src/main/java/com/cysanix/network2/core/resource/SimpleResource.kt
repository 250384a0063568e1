package com.cysanix.network2.core.resource

import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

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
