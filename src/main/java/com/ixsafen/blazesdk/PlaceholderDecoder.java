/*
 * Shared singleton decoder that ignores its source and completes without suspending: decode
 * returns its DecodeResult directly, and the false flag marks the drawable as not sampled.
 */
package com.ixsafen.blazesdk;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import coil.decode.DecodeResult;
import coil.decode.Decoder;

import kotlin.coroutines.Continuation;

/**
 * Coil decoder that always yields a black color drawable.
 */
public final class PlaceholderDecoder implements Decoder {

    public static final PlaceholderDecoder  INSTANCE = new PlaceholderDecoder();

    @Nullable
    @Override
    public Object decode(@NonNull Continuation<? super DecodeResult> continuation) {
        // A new ColorDrawable is created on every call, so callers never share one drawable's
        // state.
        return new DecodeResult(new ColorDrawable(Color.BLACK), false);
    }
}
