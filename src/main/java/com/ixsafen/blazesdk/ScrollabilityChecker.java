/*
 * Reports whether the wrapped RecyclerView has reached either horizontal end, by asking it whether
 * it can still scroll each way.
 */
package com.ixsafen.blazesdk;

public final class ScrollabilityChecker implements Scrollability {
    public final RecyclerViewWrapper recyclerHolder;

    @Override
    public final boolean cannotScrollForward() {
        // A positive direction checks toward the end, so this is true once the list cannot move
        // further forward.
        return !recyclerHolder.recyclerView.canScrollHorizontally(1);
    }

    @Override
    public final boolean cannotScrollBackward() {
        // A negative direction checks toward the start.
        return !recyclerHolder.recyclerView.canScrollHorizontally(-1);
    }

    public ScrollabilityChecker(final RecyclerViewWrapper recyclerHolder) {
        this.recyclerHolder = recyclerHolder;
    }
}
