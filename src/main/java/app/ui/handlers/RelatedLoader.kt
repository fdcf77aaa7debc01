package app.ui.handlers

import android.view.View
import cc.syvator.app.ui.DetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cc.syvator.app.data.ComicItem

/**
 * Fetches items related to id off the main thread, then fills the detail screen's related list. No
 * exception is caught here, so a failure in the fetch reaches the caller's coroutine.
 */
suspend fun RelatedLoader(activity: DetailActivity, id: Int) {
    val items = withContext(Dispatchers.IO) {
        task<List<ComicItem>?>(FetchRelatedTask(id, null))(this)
    }
    // On a null or empty result the box's visibility is left unchanged.
    if (!items.isNullOrEmpty()) {
        activity.binding.relatedBox.visibility = View.VISIBLE
        // The old items are replaced, not appended, and the whole list is redrawn.
        activity.relatedAdapter.items.clear()
        activity.relatedAdapter.items.addAll(items)
        activity.relatedAdapter.notifyDataSetChanged()
    }
}
