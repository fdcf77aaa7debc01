/*
 * Boots the app against a server on a given port and captures what the main screen shows. Before
 * re-running onCreate, it writes a bootstrap JSON with a single API endpoint into the endpoints
 * preferences, so the app starts with that endpoint. The splash is built from the launcher intent.
 * idle polls until the splash has started its next activity, and MainActivity is built from that
 * same intent. After a fixed wait, the visible texts are printed, and the decor view is measured,
 * laid out and drawn at 1080 by 1920 into a PNG.
 */
package cc.syvator.app.host

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cc.syvator.app.KimiApp
import cc.syvator.app.ui.MainActivity
import cc.syvator.app.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part of the README's start command (Robolectric stands in for Android): points the app at
 * the stub server given by -Dstub.port, launches the launcher activity, walks Splash → Main, prints the
 * texts on screen and saves target/main-screen.png. Not a test; run only by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as KimiApp
        // The port falls back to 8765 when no stub.port property is given.
        val port = System.getProperty("stub.port", "8765")
        app.getSharedPreferences("kimi_endpoints", Context.MODE_PRIVATE).edit().putString("bootstrap_json",
            """{"api":[{"host":"127.0.0.1:$port","scheme":"http","weight":100}]}""").commit()
        app.onCreate()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // idle returns null if the splash starts nothing within its default 10 seconds.
        val next = idle { shadowOf(splash).peekNextStartedActivity() }
        println("Splash: " + texts(splash.window.decorView).joinToString(" | "))
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The lambda always gives null, so this idles the main looper for the full 3 seconds and
        // lets the home screen's answers arrive.
        idle(3000) { null }
        val root = main.window.decorView
        println("Main: " + texts(root).joinToString(" | "))
        // Measuring and laying out by hand gives the view tree a real size to draw at, because
        // nothing else has sized the decor view here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/main-screen.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + out.absolutePath)
    }

    /**
     * Idles the main looper, then asks value, every 20 ms; it returns the first non-null result,
     * or null once ms have passed.
     */
    private fun <T> idle(ms: Long = 10000, value: () -> T?): T? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun texts(v: View): List<String> = when {
        // A view that is not VISIBLE is skipped together with all its children, and blank texts
        // are dropped.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
