package cc.syvator.app.browse

import android.content.Intent
import cc.syvator.app.testing.Stub
import cc.syvator.app.testing.laidOut
import cc.syvator.app.ui.DetailActivity
import cc.syvator.app.ui.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseSearchTest {
    @Test
    fun searchesKeywordThenInputAndOpensResult() {
        Stub.boot()
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("kw", "星海")
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val b = search.binding
        Stub.waitFor { search.resultAdapter.itemCount > 0 }
        assertEquals("星海", b.input.text.toString())
        assertEquals(listOf("星海漫游"), shownNames(b.list))

        // A blank input searches nothing, so the results stay.
        b.input.setText("  ")
        b.btn.performClick()
        settle()
        assertEquals(listOf("星海漫游"), shownNames(b.list))

        b.input.setText(" 夏日 ")
        b.btn.performClick()
        Stub.waitFor { shownNames(b.list) == listOf("夏日来信") }

        laidOut(b.list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(search).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(8, detail.getIntExtra("id", 0))
    }
}
