/*
 * Fixed overlay style settings built once in the constructor: a 1000 ms duration after a 400 ms
 * delay, one repeat, pivot 0.5 and enabled. Only started changes afterwards, and restart sets it
 * back to true.
 */
package com.ixsafen.blazesdk;

import android.graphics.RectF;

public final class OverlayStyleConfig {

    /**
     * Four zeroed entries; the array is final but its contents can still be written.
     */
    public final float[] cornerRadii = new float[4];
    public final long delayMs;
    public final long durationMs;
    public final boolean enabled;

    public final int[] gradientColors;
    public final int gravity;
    public final float pivot;
    public final int repeatCount;
    public boolean started;
    public final int backgroundColor = -1;
    public final int shadowColor = 1291845631;

    public final boolean translucent = false;
    public final float scaleX = 1.0f;
    public final float scaleY = 1.0f;
    public final boolean visible = true;

    public OverlayStyleConfig() {
        this.gradientColors = new int[4];
        new RectF();
        pivot = 0.5f;
        enabled = true;
        started = true;
        gravity = -1;
        repeatCount = 1;
        durationMs = 1000L;
        delayMs = 400L;
    }

    public final void restart() {
        this.started = true;
    }
}
