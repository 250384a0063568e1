package com.ixsafen.blazesdk;

import android.os.Parcelable;

/**
 * An empty state interface; implementations are parcelable.
 */
public interface PersistableState extends Parcelable {}
