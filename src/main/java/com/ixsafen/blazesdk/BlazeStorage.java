package com.ixsafen.blazesdk;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public abstract class BlazeStorage {
    /**
     * Both fields start null and must be assigned before any read.
     */
    public static SharedPreferences prefs;
    public static Application application;

    /** The stored country code, or null. Stored as JSON like the other values. */
    public static String getGeoLocation() {
        if (prefs == null) return null;
        return new Gson().fromJson(prefs.getString("shared_preferences_geo_location", ""), String.class);
    }

    /** Stores the country code; null removes it. */
    public static void setGeoLocation(String geoLocation) {
        if (prefs == null) return;
        if (geoLocation == null) {
            prefs.edit().remove("shared_preferences_geo_location").apply();
        } else {
            prefs.edit().putString("shared_preferences_geo_location", new Gson().toJson(geoLocation)).apply();
        }
    }
}
