package org.fensatro.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.Executors
import org.fensatro.app.features.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.SharedStandInServer
import stubs.server.StandInServer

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

    companion object {
        /** The texts shown under [view]: its shown TextViews' and its Compose screens' text nodes. */
        fun texts(view: View): List<String> = when (view) {
            is androidx.compose.ui.platform.ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } +
                (view as ViewGroup).let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
            is ViewGroup -> if (view.isShown) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
            is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
            else -> emptyList()
        }
    }
}

/** The first shown view whose text is [text] (a button, a row), to click it as a tap does. */
fun MainHost.viewWithText(text: String): View? {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString().equals(text, true) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return windows().reversed().firstNotNullOfOrNull { find(it) }
}

/** Pulls the screen's list down as a swipe does: the layout's refresh listener runs with the spinner showing. */
fun MainHost.pullToRefresh() {
    val layout = screen!!.requireView().let { it as? SwipeRefreshLayout ?: it.findViewById(R.id.swipeRefreshLayout) }
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    layout.isRefreshing = true
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    idle()
}

/**
 * Runs [block] with the backends under [prefixes] answering every request with a server error. The screens map each
 * state they get in a new io task; on a loaded machine a loading state's mapping could land after the error's and
 * hide it, so the io tasks started meanwhile run on one thread, in the order the states came.
 */
fun <T> whileDown(vararg prefixes: String, block: () -> T): T {
    val ordered = Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "ordered-io").apply { isDaemon = true } })
    val io = RxJavaPlugins.getIoSchedulerHandler()
    RxJavaPlugins.setIoSchedulerHandler { ordered }
    val handlers = SharedStandInServer.server.handlers
    val failing = prefixes.map { prefix ->
        object : StandInServer.Handler {
            override val prefix = prefix
            override fun handle(request: StandInServer.Request, server: StandInServer) = StandInServer.Response(500, "{}")
        }
    }
    handlers.addAll(0, failing)
    // Only the failing handlers go: the others answer throughout.
    return try { block() } finally { handlers.removeAll(failing); RxJavaPlugins.setIoSchedulerHandler(io) }
}

object AppTestEnv {
    /**
     * Runs the main thread, its clock moving with the wait (so delayed work, debounces and polling run), until [done]
     * holds: the screens' background loads (stand-in server calls) come back on it.
     */
    fun await(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            if (System.currentTimeMillis() >= end) return false
            Thread.sleep(50)
        }
    }
}
