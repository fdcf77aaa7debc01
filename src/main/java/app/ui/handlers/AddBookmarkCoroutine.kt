/*
 * Bookmarks the comic at its first chapter on an IO thread, then reports the outcome in a toast.
 */
package app.ui.handlers

import android.widget.Toast
import cc.syvator.app.data.ComicInfo
import cc.syvator.app.ui.DetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cc.syvator.app.data.ApiResp
import cc.syvator.app.R

/**
 * Must be called from a coroutine on the main thread, since the toast is shown once withContext
 * returns.
 */
suspend fun addBookmarkCoroutine(info: ComicInfo, activity: DetailActivity) {
    // A null or empty chapter list gives null here, which is still passed on.
    val first = info.chapters?.firstOrNull()
    val resp = withContext(Dispatchers.IO) {
        task<ApiResp<*>?>(AddBookmarkTask(info, first, null))(this)
    }
    // A failed request (null) says so; a response without a message shows a fixed login prompt.
    Toast.makeText(activity, if (resp == null) activity.getString(R.string.net_error) else resp.msg ?: "请先登录", Toast.LENGTH_SHORT).show()
}
