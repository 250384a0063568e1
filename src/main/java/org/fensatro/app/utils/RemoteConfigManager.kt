/*
 * Sets up Firebase Remote Config and reads typed values from it. setup() applies settings, loads
 * in-app defaults from an XML resource, then starts a fetch. The fetched values are activated in
 * onFetchComplete only when the fetch succeeds, so getConfigValue sees them only after that.
 */
package org.fensatro.app.utils

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.fensatro.app.R
import timber.log.Timber

object RemoteConfigManager {

    const val IS_PRE_SEASON = "is_pre_season"

    fun setup() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        FirebaseRemoteConfig.getInstance().run {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
            // fetch() only downloads values; nothing changes for readers until onFetchComplete
            // calls activate().
            fetch().addOnCompleteListener(::onFetchComplete)
        }
    }

    private fun onFetchComplete(task: Task<Void>) = if (task.isSuccessful) {
        Timber.d("Fetch Succeeded")
        FirebaseRemoteConfig.getInstance().activate()
    } else {
        // A failed fetch is only logged, and the values already active stay in place.
        Timber.e("Fetch Failed")
    }

    /**
     * Only String, Boolean, Long, Int and Double are supported; any other type, e.g.
     * getConfigValue<Float>, throws IllegalArgumentException.
     */
    inline fun <reified T> getConfigValue(key: String): T {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        return when (T::class) {
            String::class -> firebaseRemoteConfig.getString(key)
            Boolean::class -> firebaseRemoteConfig.getBoolean(key)
            Long::class -> firebaseRemoteConfig.getLong(key)
            // Read as Long and narrowed, so values outside the Int range wrap instead of failing.
            Int::class -> firebaseRemoteConfig.getLong(key).toInt()
            Double::class -> firebaseRemoteConfig.getDouble(key)
            else -> throw IllegalArgumentException("Type is not supported by remote config")
        } as T
    }
}
