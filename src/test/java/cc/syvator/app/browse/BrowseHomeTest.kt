/*
 * Covers the home tab after a launcher start: the mixed list of banner, comic and native-ad rows,
 * the banner's title and badge, opening detail and search, and a detach while a fetch is running.
 * The fragment is taken from MainActivity after Stub.launch, and its list is read through
 * home.adapter and the view holders. Ad rows are driven by calling onBindViewHolder directly after
 * AdPool.ads is emptied, since binding is where a row shows or hides. The last block swaps the
 * thread's uncaught-exception handler, so a crash from a late answer is collected and asserted
 * empty.
 */
package cc.syvator.app.browse

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import ads.AdPool
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.comiclist.BannerViewHolder
import app.home.HomeFragment
import cc.syvator.app.R
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.DetailActivity
import cc.syvator.app.ui.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseHomeTest {
    @Test
    fun homeTabsBannerAdsOpenAndSearch() {
        Stub.boot()
        val main = Stub.launch().second
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val b = home.binding!!
        Stub.waitFor { home.adapter.itemCount > 0 }

        // Tab 0 (推荐): hero banner first, then comics with a native-ad row after every 3 (config n = 3).
        val names = shownNames(b.list)
        // The view types read 3 for the hero banner, 1 for a comic and 2 for an ad row; positions
        // 1 to 3 are the first three comics and position 4 is the ad after them.
        assertEquals(listOf(3, 1, 1, 1, 2), (0..4).map { home.adapter.getItemViewType(it) })
        val adRow = b.list.findViewHolderForAdapterPosition(4)!!
        assertEquals(View.VISIBLE, adRow.itemView.visibility)
        // Bound with no ad ready, the row hides with no height; bound again with the refilled ad, it shows at its height.
        AdPool.ads.clear()
        home.adapter.onBindViewHolder(adRow, 4)
        assertEquals(View.GONE to 0, adRow.itemView.visibility to adRow.itemView.layoutParams.height)
        // Nothing is added to AdPool.ads between the two binds.
        home.adapter.onBindViewHolder(adRow, 4)
        assertEquals(View.VISIBLE to WRAP_CONTENT, adRow.itemView.visibility to adRow.itemView.layoutParams.height)
        val hero = b.list.findViewHolderForAdapterPosition(0) as BannerViewHolder
        assertEquals(names[0], hero.titleView.text.toString())
        // Moving the pager to page 1 changes the title to the second comic's name, so the title
        // follows the selected page.
        hero.banner.currentItem = 1
        assertEquals(names[1], hero.titleView.text.toString())

        // A comic opens its detail screen.
        b.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("id", 0))

        // The banner's badge (a word, so it can be seen and tapped) switches to 排行: no banner there, the tab is marked.
        assertEquals("排行榜" to true, hero.badgeView.text.toString() to (hero.badgeView.width > 0))
        hero.badgeView.performClick()
        // After the switch, position 0 is a comic row (type 1), so the 排行 list starts without a
        // banner.
        assertEquals(1, home.adapter.getItemViewType(0))
        assertEquals(main.getColor(R.color.accent), (b.tabBar.getChildAt(2) as TextView).currentTextColor)

        // The search box: blank opens nothing, a keyword opens Search trimmed.
        b.search.setText("   ")
        b.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Null means that nothing was started.
        assertNull(shadowOf(main).nextStartedActivity)
        b.search.setText(" 星海 ")
        b.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("星海", search.getStringExtra("kw"))

        // The view goes (detached) while a home fetch is under way: its answer is dropped, not applied to no view.
        val fm = main.supportFragmentManager
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Detaching, attaching and detaching again makes the attach start a home fetch and
            // then removes the view before the fetch can answer; settle gives that answer time to
            // arrive on the main looper.
            fm.beginTransaction().detach(home).commitNow()
            fm.beginTransaction().attach(home).commitNow()
            fm.beginTransaction().detach(home).commitNow()
            settle()
        } finally {
            // The handler is restored in finally, so a failure here does not leave the collecting
            // handler on the thread for later tests.
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
