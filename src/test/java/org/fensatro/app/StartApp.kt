package org.fensatro.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): `mvn -B -o test -Dtest=StartApp [-Dlink=deeplink-pro14://matches/123]`.
 * Starts the stand-in server and points the app's backends at it (AppRunner), launches the manifest's launcher activity as
 * Android would (with the deep link as a VIEW intent when one is given), follows each activity the screen starts,
 * and writes a PNG of every screen reached and the texts it shows into target/start/. It only plays the host.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        // Frames are drawn after each layout pass, as a device's display does (Compose measures what changed on draw).
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true)
        val app: Application = ApplicationProvider.getApplicationContext()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        val link = System.getProperty("link").orEmpty()
        var intent: Intent = if (link.isBlank()) launcher
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }

        // Taps on views by id name (-Dtap=onBoardingSkipButton,...), made in turn while a screen starts nothing itself.
        val taps = ArrayDeque(System.getProperty("tap").orEmpty().split(',').filter { it.isNotBlank() })
        var screen = 0
        while (screen < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            record(activity, ++screen, out)
            var next = started(activity)
            while (next == null && taps.isNotEmpty() && screen < MAX_SCREENS) {
                val name = taps.removeFirst()
                val view = activity.findViewById<View>(app.resources.getIdentifier(name, "id", app.packageName))
                    ?: error("no view $name on ${type.simpleName}")
                view.performClick()
                settle()
                record(activity, ++screen, out, "tap $name")
                next = started(activity)
            }
            // Followed: the next activity of this app; the system's permission prompt or another app's screen ends it.
            intent = next?.takeIf { it.component?.packageName == app.packageName } ?: return
        }
    }

    /** The activity [activity] started last, past the system's permission request (answered by nobody here). */
    private fun started(activity: Activity): Intent? = generateSequence { shadowOf(activity).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /** Runs the main thread while the screen's background loads (stand-in server calls) come back. */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    private fun record(activity: Activity, screen: Int, out: File, after: String = "") {
        val name = "%02d-%s".format(screen, activity.javaClass.simpleName)
        val root = activity.window.decorView
        write(root, File(out, "$name.png"))
        File(out, "$name.txt").writeText(texts(root).joinToString("\n"))
        println("screen $screen: ${activity.javaClass.name} $after -> target/start/$name.png")
    }

    private fun write(root: View, file: File) {
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Compose images cross-fade in from their first draw: the fade runs before the drawing that is kept.
        root.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        bitmap.eraseColor(0)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Compose screens: the texts of their semantics nodes.
        view is androidx.compose.ui.platform.ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val MAX_SCREENS = 12
    }
}
