/*
 * Submits a registration on the IO dispatcher and reports the outcome on the activity: success
 * returns RESULT_OK and closes it, a rejected request shows the server message on the username
 * field, and a thrown error becomes a toast.
 */
package app.ui.handlers

import android.app.Activity
import android.widget.Toast
import cc.syvator.app.R
import app.bootstrap.HttpErrorException
import cc.syvator.app.data.ApiResp
import cc.syvator.app.ui.RegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun registerSubmitCoroutine(
    activity: RegisterActivity,
    username: String,
    password: String,
    email: String,
) {
    val result: Result<ApiResp<*>> = withContext(Dispatchers.IO) {
        // runCatching turns an exception from the request into a failed Result, which the
        // onFailure branch below handles.
        runCatching { task<ApiResp<*>>(RegisterTask(null, activity, username, password, email))(this) }
    }
    // Loading is cleared before either branch, so it ends whether the request succeeded, was
    // rejected or threw.
    activity.setLoading(false)
    result.onSuccess { resp ->
        if (resp.code == 0) {
            Toast.makeText(activity, activity.getString(R.string.register_success), Toast.LENGTH_SHORT).show()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            // A null or blank message falls back to the generic failure text.
            activity.binding.userLayout.error = resp.msg?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.register_failed)
        }
    }.onFailure { throwable ->
        val message = when (throwable) {
            is HttpErrorException -> activity.getString(R.string.network_error_with_code, throwable.code)
            else -> activity.getString(R.string.network_error)
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
