/*
 * Tests MainActivity and its Mine tab. It covers the optional and forced update dialogs, and tab
 * switching that hides fragments instead of recreating them. It covers the Mine page's counts and
 * entries, the handoff to the Shelf tab, and logout. It also covers the night switch. Fragments
 * are found by tags that are their nav item ids. Several steps wait on Stub answers that the main
 * looper applies later.
 */
package cc.syvator.app.account

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ApiClient
import app.bootstrap.ConfigStore
import app.comiclist.MineFragment
import app.home.HomeFragment
import cc.syvator.app.R
import cc.syvator.app.data.ReadHistoryStore
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.FeedbackActivity
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.MainActivity
import cc.syvator.app.ui.PromoteActivity
import cc.syvator.app.ui.ReaderActivity
import cc.syvator.app.ui.RechargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppPrefs

@RunWith(RobolectricTestRunner::class)
class MainTest {
    @Test
    fun tabsStartupAndOptionalUpdate() {
        Stub.boot()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The update check runs after setup and answers asynchronously, so the dialog is awaited.
        Stub.waitFor { dialogOrNull()?.isShowing == true }
        val d = dialog()
        assertEquals("发现新版本", d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val msg = d.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message begins with the version, a blank line, and then the release notes.
        assertTrue(msg, msg.startsWith("最新版本 1.3.0\n\n修复已知问题"))
        assertEquals("1.3.0", ConfigStore.cachedConfig!!.update!!.version) // the startup task saved the config
        // The optional update can be dismissed with the negative button.
        press(BUTTON_NEGATIVE, d)
        assertFalse(d.isShowing)

        val fm = main.supportFragmentManager
        // Tab fragments are tagged with their nav item id; Home sits under nav_comic.
        val home = fm.findFragmentByTag(R.id.nav_comic.toString()) as HomeFragment
        main.binding.bottomNav.selectedItemId = R.id.nav_mine
        Stub.waitFor { fm.findFragmentByTag(R.id.nav_mine.toString())?.isVisible == true }
        assertTrue(fm.findFragmentByTag(R.id.nav_mine.toString()) is MineFragment)
        assertEquals(R.id.nav_mine, main.binding.bottomNav.selectedItemId) // reported as selected
        // Switching tabs hides the old fragment rather than removing it.
        assertTrue(home.isHidden)
        main.binding.bottomNav.selectedItemId = R.id.nav_comic
        Stub.waitFor { home.isVisible }
        // Returning to Home shows the same instance again.
        assertSame(home, fm.findFragmentByTag(R.id.nav_comic.toString()))
    }

    @Test
    fun forcedUpdateCannotBeDismissedAndShowsAgainUntilItsLinkOpens() {
        Stub.boot()
        // Raising min_version_code to 15 makes the update forced, as the hidden negative button
        // shows; the empty url and android_url leave no link to open.
        Stub.server.config().getAsJsonObject("update").apply { addProperty("min_version_code", 15); addProperty("url", "") }
        Stub.server.config().addProperty("android_url", "")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Stub.waitFor { dialogOrNull()?.isShowing == true }
        val d = dialog()
        assertEquals(View.GONE, d.getButton(BUTTON_NEGATIVE).visibility)
        // With no link, the forced dialog shows a toast and is replaced by a new, still showing
        // dialog, so it cannot be escaped.
        press(BUTTON_POSITIVE, d)
        assertEquals("未找到下载地址", toast())
        val again = dialog()
        assertNotSame(d, again)
        assertTrue(again.isShowing)

        val url = Stub.server.base + "/download/app.apk" // the config's android_url stands in for the missing link
        ConfigStore.cachedConfig = ConfigStore.cachedConfig!!.copy(androidUrl = url)
        // Starting the link now fails to resolve, so the dialog stays and the activity keeps
        // running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        press(BUTTON_POSITIVE, again)
        assertEquals("无法打开下载链接", toast())
        assertTrue(dialog().isShowing && !main.isFinishing)
        // With resolution checks off, the VIEW intent starts and MainActivity finishes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        press(BUTTON_POSITIVE)
        val open = started(main)
        assertEquals(Intent.ACTION_VIEW to url, open.action to open.dataString)
        assertTrue(main.isFinishing)
    }

    @Test
    fun minePage() {
        Stub.boot()
        // One bookmark and one history entry, so both counts below are "1".
        Stub.login("reader1", "secret1")
        ApiClient.addBookmark(1, 101, "星海漫游", "第1话")
        ReadHistoryStore.record(2, "山城旧事", "", 201, "第1话")
        val (main, mine) = mainAt(R.id.nav_mine)
        val v = mine.requireView()
        fun text(id: Int) = v.findViewById<TextView>(id).text.toString()
        Stub.waitFor { text(R.id.nick) == "读者一号" }
        assertEquals(listOf("普通用户", "1", "1"), listOf(text(R.id.sub), text(R.id.favCount), text(R.id.historyCount)))
        assertEquals(View.GONE, v.findViewById<View>(R.id.loginBtn).visibility)
        assertEquals("暂未获得免广告", text(R.id.adFreeTitle))

        // The recent-reading row opens the reader at the chapter saved in history, 201.
        row(v.findViewById<RecyclerView>(R.id.recentList), 0).performClick()
        assertEquals(201, started(main).also { assertEquals(ReaderActivity::class.java.name, it.component!!.className) }.getIntExtra("cid", 0))
        // Each Mine entry and the activity it starts; the ad-free card also leads to Promote.
        for ((id, cls) in listOf(R.id.gridRecharge to RechargeActivity::class, R.id.gridPromote to PromoteActivity::class,
                R.id.rowFeedback to FeedbackActivity::class, R.id.adFreeCard to PromoteActivity::class)) {
            v.findViewById<View>(id).performClick()
            assertEquals(cls.java.name, startedClass(main))
        }

        // The history row switches to the Shelf tab on its history sub-tab, where clearHistory is
        // visible.
        v.findViewById<View>(R.id.rowHistory).performClick()
        Stub.waitFor { main.supportFragmentManager.findFragmentByTag(R.id.nav_shelf.toString())?.isVisible == true }
        assertEquals(R.id.nav_shelf, main.binding.bottomNav.selectedItemId)
        val shelf = main.supportFragmentManager.findFragmentByTag(R.id.nav_shelf.toString())!!.requireView()
        assertTrue(shelf.findViewById<View>(R.id.clearHistory).isShown) // on its history tab
        shelf.findViewById<View>(R.id.clearHistory).performClick()
        // After the clear, Mine shows a count of 0 and hides the recent box once it is shown
        // again.
        press(BUTTON_POSITIVE) // 清空: Mine, shown again, has no history left
        main.binding.bottomNav.selectedItemId = R.id.nav_mine
        Stub.waitFor { text(R.id.historyCount) == "0" && !v.findViewById<View>(R.id.recentBox).isShown }
        // The favourites grid also goes to Shelf, but on its favourites sub-tab.
        v.findViewById<View>(R.id.gridFav).performClick()
        Stub.waitFor { !shelf.findViewById<View>(R.id.clearHistory).isShown } // favourites tab now

        // Showing Mine again starts a reload; the loop waits up to 500 × 10 ms = 5 s for its user
        // info.
        ApiClient.currentUser = null // set again once the reload's user info has answered
        main.binding.bottomNav.selectedItemId = R.id.nav_mine // shown again, logged in
        main.supportFragmentManager.executePendingTransactions()
        repeat(500) { if (ApiClient.currentUser == null) Thread.sleep(10) }
        Stub.server.awaitQuiet(150) // the answer is in; the main looper has not run, so it is not applied
        // Logout starts a newer reload, and the older answer still queued must not bring the user
        // back.
        v.findViewById<View>(R.id.logoutBtn).performClick() // the reload started last decides
        Stub.awaitAnswers()
        assertEquals("未登录", text(R.id.nick))
        assertTrue(v.findViewById<View>(R.id.loginBtn).isShown)
        v.findViewById<View>(R.id.loginBtn).performClick()
        assertEquals(LoginActivity::class.java.name, startedClass(main))
        main.binding.bottomNav.selectedItemId = R.id.nav_shelf // shown again: the old user's favourites are gone
        Stub.waitFor { shelf.findViewById<TextView>(R.id.empty).run { isShown && text == "登录后查看书架" } }
        main.binding.bottomNav.selectedItemId = R.id.nav_mine

        v.findViewById<View>(R.id.nightSwitch).performClick()
        assertTrue(AppPrefs.themePrefs!!.getBoolean("night", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /**
     * Unlike dialog(), this returns null before any dialog has been shown, so it can be polled.
     */
    private fun dialogOrNull() = org.robolectric.shadows.ShadowDialog.getLatestDialog()
}
