package com.cysanix.bridge.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cysanix.network2.image.adapter.picasso.ICPicassoAdapter
import com.cysanix.network2.image.loader.ICImageLoader
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Runs the main looper until [done] holds, letting background work (diffs, requests) finish. */
internal fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        Thread.sleep(10)
    }
}

/** Every text shown by a visible TextView under [view]. */
internal fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The image loader the application sets up; a second set-up (Picasso's singleton) is refused and kept. */
internal fun initImageLoader() {
    runCatching { ICImageLoader.init(ICPicassoAdapter(ApplicationProvider.getApplicationContext<Application>())) }
}

/** The stand-in server, started once and left running for the tests of this process. */
internal val standInServer: StandInServer by lazy { StandInServer().start() }
