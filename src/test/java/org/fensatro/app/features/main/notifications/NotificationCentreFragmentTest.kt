package org.fensatro.app.features.main.notifications

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.R
import org.fensatro.app.viewWithText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.server.SharedStandInServer

/** The notification centre, from More's Settings: a toggle writes its device tag to the tags server. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class NotificationCentreFragmentTest {

    @Test
    fun aToggleWritesItsDeviceTag() {
        val host = MainHost()
        host.selectTab(R.id.menu_more)
        assertTrue(host.awaitText("Settings"))
        host.viewWithText("Settings")!!.performClick()
        assertTrue(host.awaitText("Notification centre"))
        host.viewWithText("Notification centre")!!.performClick()
        val newsAlert = host.activity.getString(R.string.notification_preferences_news_alert)
        assertTrue(host.texts().toString(), host.awaitText(newsAlert))
        assertTrue(host.screen is NotificationCentreFragment)

        val list = host.screen!!.requireView().findViewById<RecyclerView>(R.id.genericRecyclerView)
        // Reads the stored tag data as a JSON object whose entries each hold a "tags" array. It
        // flattens all the arrays and returns the value of the first tag named breakingnews. The
        // result is null when there is no data or no such tag.
        fun breakingNews() = SharedStandInServer.server.data("tags", "devices/fensatro")?.asJsonObject?.entrySet()
            ?.flatMap { it.value.asJsonObject.getAsJsonArray("tags").map { tag -> tag.asJsonObject } }
            ?.firstOrNull { it["name"].asString == "breakingnews" }?.get("value")?.asBoolean
        // The value is taken before the click so the wait can require a change.
        val before = breakingNews()
        val switch = list.getChildAt(0).findViewById<CompoundButton>(R.id.switchView)
        // The label and its switch share one line.
        val label = list.getChildAt(0).findViewById<android.widget.TextView>(R.id.textView)
        // The label ends at or before the switch's left edge, and their vertical ranges overlap.
        assertTrue(label.right <= switch.left && label.top < switch.bottom && switch.top < label.bottom)
        // A header row reads its title first, its description under it.
        val header = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<android.view.View>(R.id.header) != null }
        assertTrue(header.findViewById<android.view.View>(R.id.header).bottom <= header.findViewById<android.view.View>(R.id.description).top)
        switch.performClick()
        // Both conditions must hold. For example, with before null, checking the switch passes
        // only once the server stores true.
        assertTrue(host.await(10_000) { breakingNews() == switch.isChecked && breakingNews() != before })
    }
}
