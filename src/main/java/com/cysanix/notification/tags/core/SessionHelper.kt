/*
 * Tracks app sessions by observing the whole process move to the foreground and background, and
 * keeps the session count, the session start time and the total foreground seconds in shared
 * preferences. On each start, a new session is counted when more than 30 minutes have passed since
 * the stored session start. On each stop, the seconds spent in the foreground are added and the
 * device is upserted.
 */
package com.cysanix.notification.tags.core

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class SessionHelper(private val sharedPreferences: SharedPreferences) : LifecycleObserver {

    /**
     * Held only in memory and null until the first start, so a stop with no prior start adds no
     * duration.
     */
    private var onStartDate: ZonedDateTime? = null

    init {
        // Registering in init means callbacks begin as soon as an instance is built.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    var sessionCount: Int
        get() = sharedPreferences.getInt(PREF_SESSION_COUNT, 0)
        private set(value) = with(sharedPreferences.edit()) {
            putInt(PREF_SESSION_COUNT, value)
            apply()
        }

    var lastSession: ZonedDateTime?
        get() = sharedPreferences.getString(PREF_LAST_SESSION, null)?.let {
            // An unparsable stored value reads as null rather than throwing.
            runCatching { ZonedDateTime.parse(it, DateTimeFormatter.ISO_ZONED_DATE_TIME) }.getOrNull()
        }
        private set(value) = with(sharedPreferences.edit()) {
            putString(PREF_LAST_SESSION, value?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
            apply()
        }

    var duration: Int
        get() = sharedPreferences.getInt(PREF_SESSION_DURATION, 0)
        private set(value) = with(sharedPreferences.edit()) {
            putInt(PREF_SESSION_DURATION, value)
            apply()
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        val now = ZonedDateTime.now()

        // A missing or unreadable last session fails here and starts a new one
        runCatching {
            // This compares against the last session's start, not the last stop. With a start at
            // 10:00, returning at 10:31 counts a new session, while returning at 10:30 does not.
            if (Duration.between(lastSession, now).toMinutes() > 30) {
                lastSession = now
                sessionCount++
            }
        }.onFailure {
            // The count is not incremented on this path, so the first recorded session adds
            // nothing to sessionCount.
            lastSession = now
        }

        onStartDate = now
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        onStartDate?.let {
            val now = ZonedDateTime.now()
            // Seconds accumulate across every session and are never reset here. A start at
            // 10:00:00 and a stop at 10:02:05 add 125.
            duration += Duration.between(it, now).seconds.toInt()
        }

        // This runs on every stop, after the duration has been updated.
        ICNotificationTagsCore.upsertDevice()
    }

    private companion object {
        const val PREF_SESSION_DURATION = "NOTIFICATION_TAGS_SESSION_DURATION"
        const val PREF_SESSION_COUNT = "NOTIFICATION_TAGS_SESSION_COUNT"
        const val PREF_LAST_SESSION = "NOTIFICATION_TAGS_LAST_SESSION"
    }
}
