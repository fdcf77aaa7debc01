/*
 * Runs on the activity's lifecycle scope: it submits on the IO dispatcher, then updates the UI
 * back on the caller's thread.
 */
package app.ui.handlers

import cc.syvator.app.R
import cc.syvator.app.ui.FeedbackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedbackResultHandler(activity: FeedbackActivity, type: String, content: String) {
    val resp = withContext(Dispatchers.IO) {
        FeedbackSubmitter(type, content, activity)
    }
    // The busy state is reset before the result is checked, so both failure and success re-enable
    // the button.
    activity.submitting = false
    activity.binding.submit.isEnabled = true
    if (resp == null) { activity.showToast(activity.getString(R.string.net_error)); return }
    // A blank server message gives an empty toast.
    activity.showToast(if (resp.msg.isNullOrBlank()) "" else resp.msg!!)
    // The screen stays open unless the code is 0.
    if (resp.code == 0) activity.finish()
}
