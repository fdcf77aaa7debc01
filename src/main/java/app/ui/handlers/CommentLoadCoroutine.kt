/*
 * Loads a comic's comment page off the main thread, then sets the comment count title, refills the
 * comment adapter's list in place and shows the empty view when there are no comments.
 */
package app.ui.handlers

import android.view.View
import cc.syvator.app.R
import cc.syvator.app.ui.DetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cc.syvator.app.data.CommentPage

suspend fun commentLoadCoroutine(activity: DetailActivity, comicId: Int) {
    val result = withContext(Dispatchers.IO) {
        task<CommentPage?>(FetchCommentsTask(comicId, null))(this)
    }
    // A null page leaves an empty list and a total of 0.
    val comments = result?.list ?: emptyList()
    activity.binding.commentTitle.text = activity.getString(R.string.comment_title, result?.total ?: 0)
    val adapter = activity.commentAdapter
    adapter.comments.clear()
    adapter.comments.addAll(comments)
    adapter.notifyDataSetChanged()
    activity.binding.commentEmpty.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
}
