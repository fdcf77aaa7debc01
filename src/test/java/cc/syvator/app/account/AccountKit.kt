/*
 * Shared helpers for the account UI tests. They read the latest toast and dialog, press dialog
 * buttons, take started intents, bind RecyclerView rows, point all requests at one host, open
 * MainActivity on a tab, and put an invite on the clipboard. All of them read Robolectric shadow
 * state, which is per test, or the Stub server's config. Several helpers throw rather than return
 * null when what they look for is missing.
 */
package cc.syvator.app.account

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.BootstrapManager
import cc.syvator.app.data.ApiEndpoint
import cc.syvator.app.data.InviteBinder
import cc.syvator.app.testing.Stub
import cc.syvator.app.testing.laidOut
import cc.syvator.app.ui.MainActivity
import cc.syvator.app.ui.SplashActivity
import org.junit.Assert.assertEquals
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
/**
 * Casts the latest dialog, so it throws if no dialog was shown or if it is not an AlertDialog.
 */
fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
/** Presses a dialog button; the dialog handles it on the main looper. */
fun press(which: Int, d: AlertDialog = dialog()) { d.getButton(which).performClick(); shadowOf(Looper.getMainLooper()).idle() }
/**
 * nextStartedActivity takes the intent off the shadow's queue, so each call returns the next
 * start; the non-null return type fails when there is none.
 */
fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity
fun startedClass(a: Activity): String? = shadowOf(a).nextStartedActivity?.component?.className

/** Row [i] of a list, laid out so its rows are bound. */
fun row(rv: RecyclerView, i: Int): View = laidOut(rv).findViewHolderForAdapterPosition(i)!!.itemView

/** Requests then go to [host] (a dead port, or a path the server answers with 404). */
fun pointAt(host: String) { BootstrapManager.endpoints = listOf(ApiEndpoint(host = host, scheme = "http", weight = 100)) }
/**
 * The host plus the path "/none" reaches the Stub server under a path it does not serve, so the
 * request gets an HTTP 404 instead of a connection error.
 */
fun missingPath() = "127.0.0.1:${Stub.server.port}/none"

/** Start from the launcher without the update dialog, MainActivity on tab [navId]; returns it and that tab's fragment. */
fun mainAt(navId: Int): Pair<MainActivity, Fragment> {
    // Turning off has_update in the server config keeps the update dialog from covering the main
    // screen.
    Stub.server.config().getAsJsonObject("update").addProperty("has_update", false)
    val main = Stub.launch().second
    main.binding.bottomNav.selectedItemId = navId
    // Tab fragments are tagged with their nav item id as a string; their views exist only after
    // the tab switch has run.
    Stub.waitFor { main.supportFragmentManager.findFragmentByTag(navId.toString())?.view != null }
    return main to main.supportFragmentManager.findFragmentByTag(navId.toString())!!
}

/** A shared invite text on the clipboard, captured when the app starts (SplashActivity). */
fun inviteOnClipboardAtStart(code: String) {
    // PREFIX is read by reflection, so the text holds exactly the marker the binder looks for
    // without repeating its value here.
    val prefix = InviteBinder::class.java.getDeclaredField("PREFIX").apply { isAccessible = true }.get(null)
    val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The code sits inside a longer message, so the binder must find it within the surrounding
    // text.
    cm.setPrimaryClip(ClipData.newPlainText("", "来看漫画 $prefix$code 吧"))
    // setup() runs the splash, which reads the clipboard; pending() then holds the code.
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    assertEquals(code, InviteBinder.pending())
}

/** Taps a toolbar's navigation (back) button. */
fun back(toolbar: ViewGroup) = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
