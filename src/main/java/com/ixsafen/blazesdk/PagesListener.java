package com.ixsafen.blazesdk;

import java.util.List;

/**
 * A callback that receives the whole item list each time it changes.
 */
public abstract class PagesListener {
    public abstract void onPagesChanged(List items);
}
