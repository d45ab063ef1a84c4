package app.jalvovan.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start (not part of the test run): the launcher's activity under Robolectric against the site's
 * stand-in, Skip on the getting-started screen, then the splash until Home opens, printing each screen's text and
 * leaving a screenshot of it in target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = Screens.server()
        try {
            Screens.returning()
            val auth = Screens.launcher()
            show(auth, "getting-started")
            Screens.tap(auth.window.decorView, "Skip")
            var activity = Screens.next(auth)
            show(activity, "splash")
            while (activity !is app.jalvovan.android.ui.activities.HomeActivity) {
                activity = Screens.next(activity)
                show(activity, activity.javaClass.simpleName)
            }
        } finally {
            server.stop()
        }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== $name")
        Screens.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: $file")
    }
}
