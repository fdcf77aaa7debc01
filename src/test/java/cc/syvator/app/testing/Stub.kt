/*
 * The test harness shared by every test class: one StubServer per JVM, a boot routine that points
 * the app at it, polling helpers that run the main looper, a launcher start and a direct login.
 * Tests call boot first. It waits for the server to go quiet, resets its data, rewrites the cached
 * bootstrap, clears the user and re-runs KimiApp.onCreate. Network answers post back to the main
 * looper, which runs only when idled, so tests meet them through waitFor.
 */
package cc.syvator.app.testing

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ApiClient
import app.bootstrap.BootstrapManager
import cc.syvator.app.KimiApp
import cc.syvator.app.data.ApiEndpoint
import cc.syvator.app.data.ApiResp
import cc.syvator.app.data.BootstrapConfig
import cc.syvator.app.ui.MainActivity
import cc.syvator.app.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Test harness: the stub comic server (started once per JVM) and a fresh app start pointed at it. */
object Stub {
    /**
     * Port 0 lets the server take a free port, read back through server.port; lazy starts the
     * server on first use and only once.
     */
    val server: StubServer by lazy { StubServer(0).apply { start() } }

    /** Earlier tests' leftover calls done, seed data back, the cached bootstrap = one endpoint at the server, then KimiApp.onCreate as at a fresh start. */
    fun boot() {
        // Waiting for quiet before reset keeps a request left over from an earlier test from
        // answering into the fresh data.
        server.awaitQuiet(150)
        server.reset()
        val app = RuntimeEnvironment.getApplication()
        val cfg = BootstrapConfig(api = listOf(ApiEndpoint(host = "127.0.0.1:${server.port}", scheme = "http", weight = 100)))
        app.getSharedPreferences("kimi_endpoints", Context.MODE_PRIVATE).edit()
            .putString("bootstrap_json", BootstrapManager.gson.toJson(cfg)).remove("last_good").commit()
        // The user is cleared so that every test starts logged out unless it calls login.
        ApiClient.currentUser = null
        (app as KimiApp).onCreate()
    }

    /** Idles the main looper until [cond] holds; fails after [ms]. */
    fun waitFor(ms: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            // The time limit is checked after the condition, so a condition met on the last poll
            // still passes.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $ms ms")
            Thread.sleep(10)
        }
    }

    /** Starts the app as the launcher does; returns the splash screen once it has opened Main, and that MainActivity (its start taken). */
    fun launch(): Pair<SplashActivity, MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val s = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitFor { s.isFinishing }
        // nextStartedActivity is consumed here, so a caller's next check on the splash sees only
        // later starts.
        return s to Robolectric.buildActivity(MainActivity::class.java, shadowOf(s).nextStartedActivity).setup().get()
    }

    /** Lets calls still under way answer (a pause, then the server quiet) and runs what they posted, three times over. */
    fun awaitAnswers() = repeat(3) { Thread.sleep(100); server.awaitQuiet(150); shadowOf(Looper.getMainLooper()).idle() }

    fun login(user: String, pass: String): ApiResp<*> =
        ApiClient.login(user, pass).also { check(it.code == 0) { "login failed: ${it.msg}" } }
}

/** Lays a list out at a fixed size, so its rows are bound. */
fun laidOut(rv: RecyclerView): RecyclerView {
    // The height of 9000 px lets the short test lists lay out all their rows at once, so each row
    // has a bound view holder.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 9000)
    return rv
}
