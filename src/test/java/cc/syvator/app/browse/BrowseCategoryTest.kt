/*
 * Drives the category tab end to end: it boots the app against the stub server and switches the
 * bottom navigation to the category tab. It then reads the area chips, the tag chips and the comic
 * grid. Chips are read back as TextViews in child order. A chip counts as selected only when its
 * text color equals comic_text_primary, so every selection check rests on color alone. Each click
 * is followed by waitFor on the grid, because the filtered list arrives asynchronously from the
 * server.
 */
package cc.syvator.app.browse

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryFragment
import cc.syvator.app.R
import cc.syvator.app.testing.Stub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowseCategoryTest {
    private fun chips(panel: LinearLayout) = (0 until panel.childCount).map { panel.getChildAt(it) as TextView }
    /**
     * A chip set apart from the others only by some other styling is not counted, so an empty
     * result means no chip has exactly that color.
     */
    private fun marked(panel: LinearLayout) = chips(panel).filter { it.currentTextColor == it.context.getColor(R.color.comic_text_primary) }.map { it.text.toString() }

    @Test
    fun areasAndTagsFilterTheGrid() {
        Stub.boot()
        val main = Stub.launch().second
        main.binding.bottomNav.selectedItemId = R.id.nav_category
        // Selecting the nav item commits its fragment transaction later; running pending
        // transactions here makes the CategoryFragment present, so the single() lookup below does
        // not throw.
        main.supportFragmentManager.executePendingTransactions()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().single()
        val root = fragment.requireView()
        val areas = root.findViewById<LinearLayout>(R.id.areas)!!
        val tags = root.findViewById<LinearLayout>(R.id.tags)!!
        val list = root.findViewById<RecyclerView>(R.id.list)!!

        // The default areas show at once; the server's, the same ids and names, replace them; tags come with 全部 first.
        assertEquals(listOf("漫画", "韩国", "大陆", "日本"), chips(areas).map { it.text.toString() })
        // Waiting until a known comic shows proves that the server's answer has been applied, so
        // the next check compares the server's chips and not the defaults.
        Stub.waitFor { "星海漫游" in shownNames(list) }
        assertEquals(listOf("漫画", "韩国", "大陆", "日本"), chips(areas).map { it.text.toString() })
        assertEquals(listOf("漫画"), marked(areas))
        assertEquals(listOf("全部", "热血", "恋爱", "悬疑"), chips(tags).map { it.text.toString() })
        assertEquals(listOf("全部"), marked(tags))

        chips(areas)[3].performClick()
        assertEquals(listOf("日本"), marked(areas))
        // Both sides are sorted because only which comics the area holds is asserted, not their
        // order in the grid.
        Stub.waitFor { shownNames(list).sorted() == listOf("樱花坡道", "铁拳少年", "雨夜书店").sorted() }

        chips(tags)[3].performClick()
        assertEquals(listOf("悬疑"), marked(tags))
        Stub.waitFor { shownNames(list) == listOf("雨夜书店") }
    }
}
