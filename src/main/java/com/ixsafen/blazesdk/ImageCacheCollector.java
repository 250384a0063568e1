/*
 * Flow collector shared through one instance that hands each emitted CacheableMedia to
 * CacheManager.cacheImage as a one-element list, returning without suspending. A value of another
 * type throws ClassCastException.
 */
package com.ixsafen.blazesdk;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ImageCacheCollector implements FlowCollector {
    public static final ImageCacheCollector instance = new ImageCacheCollector();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        CacheableMedia media = (CacheableMedia) value;
        CacheManager.cacheImage(CollectionsKt.listOf(media));
        return Unit.INSTANCE;
    }
}
