/*
 * Keeps the reader title on the chapter name of the first visible item. While scrolling down, it
 * loads currentPage once the last visible item is within three of the end, unless a load is
 * running or the reader has ended.
 */
package app.ui.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.ui.ReaderActivity

class ReaderScrollListener(private val activity: ReaderActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible >= 0) {
            val names = activity.adapter.chapterNames
            val name = if (firstVisible in names.indices) names[firstVisible] else ""
            activity.updateTitle(name)
        }
        if (dy > 0 && !activity.loading && !activity.ended && activity.currentPage > 0) {
            // With 20 items, reaching position 17 triggers the load.
            if (layoutManager.findLastVisibleItemPosition() >= activity.adapter.items.size - 3) {
                activity.loadChapter(activity.currentPage)
            }
        }
    }
}
