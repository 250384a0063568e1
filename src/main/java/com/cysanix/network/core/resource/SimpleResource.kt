package com.cysanix.network.core.resource

import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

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

/**
 * Converts a [Single<T>] to an [Observable<Resource<T>>] which handles
 * emitting loading, error and success resources.
 *
 * @param[previousData] optional value that will be emitted in the loading and error resources.
 */
private inline fun <reified T> Single<T>.toResource(previousData: T? = null): Observable<Resource<T>> =
        Observable.create { emitter ->
            previousData.let { data ->
                emitter.onNext(
                    Resource.loading(data)
                )
                // Loading is emitted synchronously before the source is subscribed, so it always
                // arrives first; the source runs on the io scheduler and its results are delivered
                // on the main thread.
                emitter.setDisposable(this.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        emitter.onNext(
                            Resource.success(it)
                        )
                        emitter.onComplete()
                    }, {
                        // A failure becomes an error resource rather than an onError call, so
                        // subscribers never see a terminal error.
                        emitter.onNext(
                            Resource.error(it, data)
                        )
                    }))
            }
        }

/**
 * If we have previousData we should retain the existing value in
 * Loading or Error states as the UI may want to show this meanwhile.
 *
 * @param[previousData] value that will be retained if the data is null for [ResourceStatus.LOADING]
 * and [ResourceStatus.ERROR] resources.
 */
private fun <T> Observable<Resource<T>>.retainDataOnLoadingAndError(previousData: T): Observable<Resource<T>> {
    return this.map {
        if (it.status == ResourceStatus.LOADING || it.status == ResourceStatus.ERROR) {
            // Data already present wins; previousData only fills a null, and success resources
            // pass through unchanged.
            if (it.data == null) {
                it.copy(data = previousData)
            } else {
                it
            }
        } else {
            it
        }
    }
}
