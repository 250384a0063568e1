/*
 * Turns caller-supplied lambdas for local reads, remote fetches, saving and the fetch decision
 * into an Observable of Resource values. Each subscription builds a new anonymous
 * NetworkBoundResource tied to that subscriber's emitter, with io, main-thread and computation
 * schedulers, and every overridden hook forwards to its lambda.
 */
package com.cysanix.network.core.resource

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <ResponseType> networkBoundResource(
  getLocal: () -> Single<ResponseType>,
  getRemote: () -> Single<ResponseType>,
  saveCallResult: (ResponseType) -> Unit,
  shouldFetch: (ResponseType) -> Boolean = { true }
): Observable<Resource<ResponseType>> {
  return Observable.create(ObservableOnSubscribe<Resource<ResponseType>> { emitter ->
    object : NetworkBoundResource<ResponseType>(
        emitter,
        Schedulers.io(),
        AndroidSchedulers.mainThread(),
        diskIO = Schedulers.computation()
    ) {
      override fun getLocal(): Single<ResponseType> {
        return getLocal.invoke()
      }

      override fun getRemote(): Single<ResponseType> {
        return getRemote.invoke()
      }

      override fun saveCallResult(data: ResponseType) {
        saveCallResult.invoke(data)
      }

      // With the default lambda this returns true for any value it is given.
      override fun shouldFetch(data: ResponseType?): Boolean {
        @Suppress("UNCHECKED_CAST")
        return shouldFetch.invoke(data as ResponseType)
      }
    }
  })
}
