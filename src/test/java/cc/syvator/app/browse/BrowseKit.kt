/*
 * Helpers shared by the browse tests: reading the comic names out of a list, draining background
 * work, and finding a view by its type.
 */
package cc.syvator.app.browse

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comiclist.ComicViewHolder
import cc.syvator.app.testing.laidOut
import org.robolectric.Shadows.shadowOf

/** The comic names a grid's rows show. */
fun shownNames(rv: RecyclerView): List<String> = laidOut(rv).let { _ ->
    (0 until rv.childCount).mapNotNull { (rv.getChildViewHolder(rv.getChildAt(it)) as? ComicViewHolder)?.nameView?.text?.toString() }
}

/** Gives background work a moment and runs what it posted, for checks that nothing happened. */
fun settle() = repeat(6) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

/** First view of the given type under a view. */
fun <T : View> View.first(type: Class<T>): T? = when {
    // The search is depth-first and checks the view itself before its children, so the outermost
    // match in the first branch wins.
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).first(type) }
    else -> null
}
