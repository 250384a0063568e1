package org.fensatro.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import org.fensatro.app.features.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * MainActivity as the app opens it, through App and its Hilt component, with the backends on the stand-in server
 * (tests run with [AppRunner], which points App at it and creates the manifest's providers first).
 */
class MainHost(intent: android.content.Intent? = null) {
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    val activity: MainActivity = controller.get()

    /** The screen on top: the fragment in the activity's container. */
    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)

    fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Picks a bottom-navigation tab as a tap on it does. */
    fun selectTab(id: Int) {
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)
            .selectedItemId = id
        idle()
    }

    /** Waits for the screens' background loads (stand-in server calls) until [text] shows. */
    fun awaitText(text: String, timeoutMs: Long = 30_000): Boolean = await(timeoutMs) { texts().any { it.contains(text, true) } }

    fun await(timeoutMs: Long = 30_000, check: () -> Boolean): Boolean = AppTestEnv.await(timeoutMs, check)

    fun texts(): List<String> = windows().flatMap { texts(it) }

    /** The activity's window and those of the dialogs and sheets its screens show. */
    fun windows(): List<View> {
        fun dialogs(manager: androidx.fragment.app.FragmentManager): List<View> = manager.fragments.flatMap { fragment ->
            listOfNotNull((fragment as? androidx.fragment.app.DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView) +
                dialogs(fragment.childFragmentManager)
        }
        return listOf(activity.window.decorView) + dialogs(activity.supportFragmentManager)
    }

    private fun texts(view: View): List<String> = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } +
            (view as ViewGroup).let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        is ViewGroup -> if (view.isShown) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }
}
