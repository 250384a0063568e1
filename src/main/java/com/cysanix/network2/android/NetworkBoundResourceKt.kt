/*
 * Wraps four lambdas in an anonymous NetworkBoundResource subclass, so callers get an Observable
 * of Resource without declaring a subclass. Each override forwards to its lambda, and the three
 * schedulers pass straight to the base class.
 */
@file:JvmName("NetworkBoundResourceKt")

package com.cysanix.network2.android

import com.cysanix.network2.core.resource.NetworkBoundResource
import com.cysanix.network2.core.resource.Resource

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * shouldFetch defaults to always true; the schedulers default to RxJava's io and computation pools
 * and Android's main thread.
 */
fun <T> networkBoundResource(
    getLocal: () -> Single<T>,
    getRemote: () -> Single<T>,
    saveCallResult: (T) -> Unit,
    shouldFetch: (T) -> Boolean = { true },
    ioScheduler: Scheduler = Schedulers.io(),
    uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    compScheduler: Scheduler = Schedulers.computation()
): Observable<Resource<T>> {
    // Observable.create runs this block once per subscription, so each subscriber gets its own
    // NetworkBoundResource tied to its emitter.
    return Observable.create { emitter ->
        object : NetworkBoundResource<T>(
            emitter = emitter,
            ioScheduler = ioScheduler,
            uiScheduler = uiScheduler,
            compScheduler = compScheduler
        ) {
            // The parameters shadow these method names, so each call here invokes the lambda
            // rather than recursing.
            override fun getLocal(): Single<T> = getLocal.invoke()
            override fun getRemote(): Single<T> = getRemote.invoke()
            override fun shouldFetch(data: T): Boolean = shouldFetch.invoke(data)
            override fun saveCallResult(data: T) = saveCallResult.invoke(data)
        }
    }
}
