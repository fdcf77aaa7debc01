/*
 * Checks the three ways the splash opens MainActivity: after the splash ad, at once when the
 * splash slot is off in the config, and on a timeout. Each test also proves that Main is started
 * only once, whichever path fires. The main looper's clock is moved forward with idleFor, so
 * pending timers fire. nextStartedActivity must then be null, because each call consumes one
 * recorded start.
 */
package cc.syvator.app.reader

import android.os.Looper
import android.view.View
import app.home.HomeFragment
import cc.syvator.app.browse.shownNames
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.MainActivity
import cc.syvator.app.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * idleFor moves the main looper's clock forward and runs the delayed posts that fall due,
     * without waiting in real time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Consumes the Main start, then idles 20 seconds so that any later timer able to start Main
     * again has fired, and checks that none did.
     */
    private fun assertMainStartedOnce(s: SplashActivity) {
        assertEquals(MainActivity::class.java.name, shadowOf(s).nextStartedActivity.component!!.className)
        idle(20)
        assertNull(shadowOf(s).nextStartedActivity)
    }

    @Test
    fun launcherStartReachesMainListingTheServersComics() {
        Stub.boot() // KimiApp.onCreate with the bootstrap at the stub server
        val (s, main) = Stub.launch()
        assertEquals("欢迎阅读", s.binding.splashText.text.toString())
        // the stand-in ad loaded, so the placeholder went away before it showed and ended
        assertEquals(View.GONE, s.binding.placeholder.visibility)
        idle(20)
        assertNull(shadowOf(s).nextStartedActivity) // Main opened once
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        Stub.waitFor { home.adapter.itemCount > 0 }
        assertTrue(shownNames(home.binding!!.list).containsAll(listOf("星海漫游", "山城旧事")))
    }

    @Test
    fun splashSlotOffOpensMainAtOnce() {
        Stub.boot()
        // This edits the server's live config before the splash fetches it; the reset in Stub.boot
        // restores the seed data for the next test.
        Stub.server.config().getAsJsonObject("ad").getAsJsonObject("splash").addProperty("on", false)
        val s = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Stub.waitFor { s.isFinishing }
        // The placeholder stays visible because no ad was shown.
        assertEquals(View.VISIBLE, s.binding.placeholder.visibility)
        assertMainStartedOnce(s)
    }

    @Test
    fun timeoutOpensMainWhenNothingElseHas() {
        Stub.boot()
        val s = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10)
        // After ten seconds of looper clock, Main must already be started; the splash text is
        // waited for only afterwards.
        assertEquals(MainActivity::class.java.name, shadowOf(s).nextStartedActivity.component!!.className)
        Stub.waitFor { s.binding.splashText.text.toString() == "欢迎阅读" }
        idle(20)
        assertNull(shadowOf(s).nextStartedActivity)
    }
}
