/*
 * Small RxJava helpers: a Single builder that moves work between schedulers, a conditional flatMap
 * for Observable and Single, and a Fragment property delegate whose CompositeDisposable is cleared
 * when the fragment's view is destroyed. The delegate follows viewLifecycleOwnerLiveData and moves
 * its lifecycle observer to each new view lifecycle.
 */
@file:JvmName("RxUtilsKt")

package com.belralin.icutils.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Nothing runs until subscription; the callable then runs on subscribeOnScheduler (io by default),
 * and its result or thrown exception is delivered on observeOnScheduler (the main thread by
 * default).
 */
@Deprecated("Migrate to use Coroutines over RxJava")
fun <T> callable(
    subscribeOnScheduler: Scheduler = Schedulers.io(),
    observeOnScheduler: Scheduler = AndroidSchedulers.mainThread(),
    callable: () -> T
): Single<T> = Single.fromCallable(callable)
    .subscribeOn(subscribeOnScheduler)
    .observeOn(observeOnScheduler)

/**
 * Meant for property delegation with by, and each call creates a separate CompositeDisposable and
 * observer.
 */
@Deprecated("Migrate to use Coroutines over RxJava")
fun Fragment.lifecycleDisposable(): ReadOnlyProperty<Fragment, CompositeDisposable> =
    LifecycleDisposable(this)

/**
 * Items that fail conditions pass through unchanged through Observable.just; only matching items
 * are replaced by the stream from mapper.
 */
@Deprecated("Migrate to use Coroutines over RxJava")
fun <T> Observable<T>.flatMapIf(conditions: (T) -> Boolean, mapper: (T) -> Observable<T>) =
    flatMap {
        if (conditions(it)) {
            mapper(it)
        } else {
            Observable.just(it)
        }
    }

/**
 * Same rule for Single: a failing value is re-emitted as is, otherwise the result of mapper
 * replaces it.
 */
@Deprecated("Migrate to use Coroutines over RxJava")
fun <T> Single<T>.flatMapIf(conditions: (T) -> Boolean, mapper: (T) -> Single<T>) = flatMap {
    if (conditions(it)) {
        mapper(it)
    } else {
        Single.just(it)
    }
}

/**
 * One instance is the delegate and also the lifecycle observer, so clearing happens on the same
 * container that getValue returns.
 */
private class LifecycleDisposable(fragment: Fragment) :
    ReadOnlyProperty<Fragment, CompositeDisposable>, LifecycleObserver {

    private val disposables = CompositeDisposable()
    private var viewLifecycleOwner: LifecycleOwner? = null

    init {
        // Re-attach to each new view lifecycle so disposables are cleared when the view is destroyed
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            this.viewLifecycleOwner?.lifecycle?.removeObserver(this)
            viewLifecycleOwner.lifecycle.addObserver(this)
            this.viewLifecycleOwner = viewLifecycleOwner
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the held items but leaves the container usable, so the same instance
        // keeps working after the view is recreated.
        disposables.clear()
    }

    /**
     * Every read of the delegated property returns the same CompositeDisposable.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>) = disposables
}
