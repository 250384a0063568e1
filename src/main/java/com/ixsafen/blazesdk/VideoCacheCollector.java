/*
 * A single shared FlowCollector that hands each emitted value, cast to CacheableMedia, to
 * CacheManager.cacheVideos as a one-element list, and returns Unit without suspending.
 */
package com.ixsafen.blazesdk;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class VideoCacheCollector implements FlowCollector {
    public static final VideoCacheCollector instance = new VideoCacheCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        CacheableMedia media = (CacheableMedia) value;
        CacheManager.cacheVideos(CollectionsKt.listOf(media));
        return Unit.INSTANCE;
    }
}
