/*
 * Tests the Promote screen. Logged out, it offers login. Logged in, it shows the invite code, a QR
 * image, the count and the rules, and it can copy or share the code. The test then registers a
 * friend with that code and checks that the earned ad-free day reaches the ad rules and the Mine
 * card. The saved config must be present before the screen opens.
 */
package cc.syvator.app.account

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import ads.AdManager
import app.bootstrap.ApiClient
import app.bootstrap.ConfigStore
import app.promote.PromoteFragment
import cc.syvator.app.R
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.PromoteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.AppPrefs

@RunWith(RobolectricTestRunner::class)
class PromoteTest {
    /**
     * Returns the activity together with its single fragment, a PromoteFragment.
     */
    private fun open() = Robolectric.buildActivity(PromoteActivity::class.java).setup().get()
        .let { it to it.supportFragmentManager.fragments.single() as PromoteFragment }

    @Test
    fun inviteCodeCopyShareAndLogin() {
        Stub.boot()
        // The screen reads the saved config, so it is saved first.
        ConfigStore.saveConfig(ApiClient.fetchConfig()!!) // as the start screens do
        val (out, fo) = open()
        // Logged out, only the login prompt appears, and tapping it opens LoginActivity.
        Stub.waitFor { fo.viewBinding!!.needLogin.visibility == View.VISIBLE }
        fo.viewBinding!!.needLogin.performClick()
        assertEquals(LoginActivity::class.java.name, startedClass(out))

        Stub.login("reader1", "secret1")
        val (a, f) = open()
        val b = f.viewBinding!!
        // Waits for both the code text and the generated QR drawable.
        Stub.waitFor { b.codeText.text == "我的邀请码：1234567" && b.qr.drawable != null }
        assertEquals(listOf("已邀请 0 人", "暂未获得免广告"), listOf(b.countText.text.toString(), b.adfreeState.text.toString()))
        assertEquals(2, b.rulesBox.childCount)
        assertEquals(View.GONE, b.needLogin.visibility)

        b.copyCode.performClick()
        val cm = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the bare code on the clipboard and confirms with a toast.
        assertEquals("1234567" to "邀请码已复制", cm.primaryClip!!.getItemAt(0).text.toString() to toast())
        // Share starts a chooser whose wrapped intent carries the download link with the invite
        // code.
        b.shareBtn.performClick()
        val chooser = started(a)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(Stub.server.base + "/download/app.apk?invite=1234567"))
        back(a.binding.toolbar)
        assertTrue(a.isFinishing)

        // A friend registers with my code: the day without ads it earns is kept by the Promote screen and the Mine page,
        // so the ad rules and the Mine card follow it.
        ApiClient.register("friend01", "pass123", "f@example.com", "1234567", "device-f")
        Stub.login("reader1", "secret1")
        val (_, f2) = open()
        Stub.waitFor { f2.viewBinding!!.adfreeState.text.startsWith("免广告有效期至") }
        // More than 23 h remain, and reward ads are off while the ad-free time lasts.
        assertTrue(AppPrefs.adFreeUntil() > System.currentTimeMillis() + 23 * 3600_000 && !AdManager.canShowReward())
        // With the local ad-free record cleared, Mine must take the time from the server: 24 h ×
        // 60 = 1440 minutes.
        AppPrefs.adFreePrefs.edit().clear().commit()
        val mine = mainAt(R.id.nav_mine).second.requireView().findViewById<TextView>(R.id.adFreeTitle)
        Stub.waitFor { mine.text == "免广告剩余 1440 分钟" }
    }
}
