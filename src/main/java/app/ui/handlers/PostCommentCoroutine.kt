/*
 * Posts a comment from the detail screen and reacts to the answer. The blocking post runs on
 * Dispatchers.IO through PostCommentTask, and the checks after it run back on the caller's
 * context. A null answer, from a failed post or an empty reply, shows the network-error toast and
 * stops.
 */
package app.ui.handlers

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import cc.syvator.app.R
import cc.syvator.app.ui.DetailActivity
import cc.syvator.app.ui.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cc.syvator.app.data.ApiResp

suspend fun postCommentCoroutine(activity: DetailActivity, id: Int, content: String) {
    val resp = withContext(Dispatchers.IO) {
        task<ApiResp<*>?>(PostCommentTask(id, content, null))(this)
    }
    if (resp == null) { activity.showToast(activity.getString(R.string.net_error)); return }
    // A 401 opens LoginActivity and skips both the message toast and comment loading.
    if (resp.code == 401) {
        activity.showToast(activity.getString(R.string.auth_expired))
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        return
    }
    // Example: code 3 with msg null shows an empty toast and stops; code 0 with msg "ok" shows
    // "ok" and then launches commentLoadCoroutine.
    activity.showToast(if (resp.msg.isNullOrBlank()) "" else resp.msg!!)
    // Comments load only when code is 0, in lifecycleScope so they end with the activity.
    if (resp.code == 0) {
        activity.lifecycleScope.launch {
            commentLoadCoroutine(activity, id)
        }
    }
}
