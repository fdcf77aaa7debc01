/*
 * Routes a click by kind: 0 passes the ChapterAdapter's item at the stored position to its
 * onItemClick, and any other kind selects that tab on a HomeFragment.
 */
package app.ui.handlers

import android.view.View
import app.home.HomeFragment

class IndexClickListener(private val target: Any, private val position: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { val adapter = target as ChapterAdapter; adapter.onItemClick(adapter.items[position]) }
            else -> { val fragment = target as HomeFragment; fragment.selectTab(position) }
        }
    }
}
