package app.ui.handlers

import android.widget.Toast
import cc.syvator.app.data.ComicInfo
import cc.syvator.app.ui.DetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cc.syvator.app.data.ApiResp

suspend fun readChapterCoroutine(info: ComicInfo, activity: DetailActivity) {
    // A null or empty chapter list gives null here, which is still passed on.
    val first = info.chapters?.firstOrNull()
    val resp = withContext(Dispatchers.IO) {
        task<ApiResp<*>?>(ReadHistoryTask(info, first, null))(this)
    }
    // With a null response, a fixed login prompt is shown.
    Toast.makeText(activity, resp?.msg ?: "请先登录", Toast.LENGTH_SHORT).show()
}
