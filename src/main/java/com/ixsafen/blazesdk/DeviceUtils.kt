package com.ixsafen.blazesdk

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.VibrationEffect
import android.os.Vibrator
import com.ixsafen.blazesdk.core.models.BlazeLayoutDirection
import java.util.Locale

/** What the SDK reads about the device: screen size class, sound, network, layout direction. */
internal object DeviceUtils {

    /** True on a large screen (600dp and wider). */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The music stream's volume level, 0 when muted. */
    fun getVolume(context: Context): Int =
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0

    fun getVolumeLevel(context: Context): Int = getVolume(context)

    /** The ringer mode (0 silent, 1 vibrate, 2 normal). */
    fun getRingerMode(context: Context): Int =
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL

    /** The active network's ConnectivityManager type (0 mobile, 1 wifi, 9 ethernet), or -1 without one. */
    fun getNetworkType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return -1
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return -1
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityManager.TYPE_MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityManager.TYPE_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityManager.TYPE_ETHERNET
            else -> -1
        }
    }

    fun getConnectionType(context: Context): Int = getNetworkType(context)

    fun isNetworkAvailable(context: Context): Boolean = getNetworkType(context) != -1

    /** [base] with its layout direction forced to [direction], or [base] when none is forced. */
    fun getLayoutDirectionContext(base: Context, direction: BlazeLayoutDirection?): Context {
        direction ?: return base
        val configuration = Configuration(base.resources.configuration)
        configuration.setLayoutDirection(if (direction == BlazeLayoutDirection.RTL) Locale("ar") else Locale.ENGLISH)
        return ContextWrapper(base.createConfigurationContext(configuration))
    }


    /** A short vibration telling the user how their quiz answer went: one for correct, two for wrong, a tick for a selection. */
    fun applyAnswerState(context: Context, state: QuizAnswerState) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        val effect = when (state) {
            QuizAnswerState.CORRECT -> VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE)
            QuizAnswerState.WRONG -> VibrationEffect.createWaveform(longArrayOf(0, 60, 80, 60), -1)
            QuizAnswerState.SELECTION -> VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)
            QuizAnswerState.DEFAULT -> return
        }
        vibrator.vibrate(effect)
    }
}
