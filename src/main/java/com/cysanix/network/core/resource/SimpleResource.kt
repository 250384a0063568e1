package com.cysanix.network.core.resource

import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

internal abstract class SimpleResource<ResponseType> internal constructor(
  private val previousData: ResponseType,
  private val emitter: ObservableEmitter<Resource<ResponseType>>,
  private val ioScheduler: Scheduler,
  private val uiScheduler: Scheduler
) {
  private val disposables = CompositeDisposable()

  init {
    // Emits loading with the previous data, then the result, then completes
    val fetchSource = this.fetchData()
        .doOnSubscribe { emitter.onNext(Resource.loading(previousData)) }
        .doOnSuccess { result ->
          emitter.onNext(result)
          // Failures also arrive here because onErrorReturn turns them into an error Resource, so
          // onError is never emitted.
          emitter.onComplete()
        }

    disposables.add(fetchSource.subscribe())

    // Disposing downstream clears the subscription, so a pending result is not delivered.
    emitter.setCancellable { disposables.clear() }
  }

  private fun fetchData(): Single<Resource<ResponseType>> {
    return getData()
        .map { Resource.success<ResponseType>(it) }
        .onErrorReturn { Resource.error(previousData, it) }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
  }

  abstract fun getData(): Single<ResponseType>
}
