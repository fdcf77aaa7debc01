/*
 * Collects the form contact, device brand and model, OS release, base URL and the Android ID, then
 * sends them through ApiClient. Any Throwable becomes null, which the caller shows as a network
 * error.
 */
package app.ui.handlers

import android.os.Build
import android.provider.Settings
import app.bootstrap.ApiClient
import app.bootstrap.BootstrapManager
import cc.syvator.app.data.ApiResp
import cc.syvator.app.ui.FeedbackActivity

suspend fun FeedbackSubmitter(type: String, content: String, activity: FeedbackActivity): ApiResp<*>? {
    return try {
        val contact = activity.binding.contact.text?.toString()?.trim().orEmpty()
        val model = "${Build.BRAND} ${Build.MODEL}"
        val version = Build.VERSION.RELEASE ?: ""
        val domain = BootstrapManager.getBaseUrl()
        // A failed ID lookup yields an empty string, so the submission still goes ahead.
        val detail = runCatching {
            Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        }.getOrDefault("")
        ApiClient.submitFeedback(type, content, contact, model, version, domain, detail)
    } catch (_: Throwable) {
        null
    }
}
