package com.ixsafen.blazesdk;

/**
 * A page scroll listener that ignores all updates.
 */

public final class EmptyPageScrollListener implements PageScrollListener {
    /**
     * Ignores every update, so it can stand in wherever a listener is required.
     */
    @Override
    public final void onPageScrolled(final int position, final float positionOffset) {

    }
}
