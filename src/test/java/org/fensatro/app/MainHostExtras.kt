package org.fensatro.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import stubs.server.SharedStandInServer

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

/** Runs [block] with the backends under [prefixes] answering every request with a server error. */
fun <T> whileDown(vararg prefixes: String, block: () -> T): T {
    val handlers = SharedStandInServer.server.handlers
    val before = handlers.toList()
    prefixes.forEach { AppTestEnv.fail(it) }
    return try { block() } finally { handlers.clear(); handlers.addAll(before) }
}
