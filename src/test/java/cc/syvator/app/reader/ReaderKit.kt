/*
 * Reader test setup: a fresh start with the config saved and ad state reset, opening the reader
 * with the extras the app passes, and pressing a control while waiting for the chapter load. Every
 * wait is keyed on the activity's loading flag.
 */
package cc.syvator.app.reader

import android.content.Intent
import android.view.View
import ads.AdManager
import app.bootstrap.ApiClient
import app.bootstrap.ConfigStore
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.ReaderActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A fresh start with the server's config saved, as the splash leaves it; ad state from earlier tests dropped. */
fun bootWithConfig() {
    Stub.boot()
    // fetchConfig runs synchronously on the test thread; the !! makes setup fail at once if no
    // config comes back.
    ConfigStore.saveConfig(ApiClient.fetchConfig()!!)
    // Setting the counter back to 0 keeps the spacing of interstitials from depending on chapters
    // read in earlier tests.
    AdManager.interstitialChapterCount = 0
    AdManager.interstitialAd = null
    AdManager.rewardVideoAd = null
}

/** Opens the reader with the extras the app passes (mid/name/cover/cid) and waits for the first chapter's answer. */
fun openReader(mid: Int, cid: Int): ReaderActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
        .putExtra("mid", mid).putExtra("name", "漫画$mid").putExtra("cover", "").putExtra("cid", cid)
    val a = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
    // loading turning false is taken to mean that the first chapter's answer has been applied.
    Stub.waitFor { !a.loading }
    return a
}

/** Loads the chapter a click asks for and waits for its answer. */
fun ReaderActivity.press(v: View) {
    v.performClick()
    // If the click starts no load, loading stays false and the wait returns at once, as on the
    // first- and last-chapter toasts.
    Stub.waitFor { !loading }
}
