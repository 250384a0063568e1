package com.ixsafen.blazesdk;

import android.app.Application;
import android.content.SharedPreferences;

public abstract class BlazeStorage {
    /**
     * Both fields start null and must be assigned before any read.
     */
    public static SharedPreferences prefs;
    public static Application application;
}
