package cc.syvator.app.browse

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comiclist.ComicViewHolder
import org.robolectric.Shadows.shadowOf

/** Lays a list out at a fixed size, so its rows are bound. */
fun laidOut(rv: RecyclerView): RecyclerView {
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 8000)
    return rv
}

/** The comic names a grid's rows show. */
fun shownNames(rv: RecyclerView): List<String> = laidOut(rv).let { _ ->
    (0 until rv.childCount).mapNotNull { (rv.getChildViewHolder(rv.getChildAt(it)) as? ComicViewHolder)?.nameView?.text?.toString() }
}

/** Gives background work a moment and runs what it posted, for checks that nothing happened. */
fun settle() = repeat(6) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

/** First view of the given type under a view. */
fun <T : View> View.first(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).first(type) }
    else -> null
}
