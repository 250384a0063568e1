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
        val app: Application = ApplicationProvider.getApplicationContext()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        val link = System.getProperty("link").orEmpty()
        var intent: Intent = if (link.isBlank()) launcher
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }

        for (screen in 1..MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val name = "%02d-%s".format(screen, type.simpleName)
            val root = activity.window.decorView
            write(root, File(out, "$name.png"))
            File(out, "$name.txt").writeText(texts(root).joinToString("\n"))
            println("screen $screen: ${type.name} -> target/start/$name.png")
            intent = shadowOf(activity).nextStartedActivity ?: return
        }
    }

    private fun write(root: View, file: File) {
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val MAX_SCREENS = 6

    }
}
