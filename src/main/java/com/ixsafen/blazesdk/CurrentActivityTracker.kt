/*
 * Tracks the activity most recently created, started or resumed, holding it only through a weak
 * reference so it is not kept alive.
 */
package com.ixsafen.blazesdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object CurrentActivityTracker : Application.ActivityLifecycleCallbacks {

    private var activityRef: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the held activity is the one being destroyed, so a newer activity
        // recorded before this callback stays tracked.
        if (activityRef?.get() == activity) {
            activityRef = null
        }
    }

    /**
     * Null until a callback records an activity, after that activity is destroyed, or once it has
     * been garbage collected.
     */
    fun getCurrentActivity(): Activity? {
        return activityRef?.get()
    }
}
