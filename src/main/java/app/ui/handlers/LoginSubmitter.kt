package app.ui.handlers

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.bootstrap.HttpErrorException
import cc.syvator.app.R
import cc.syvator.app.data.InviteBinder
import cc.syvator.app.ui.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cc.syvator.app.data.ApiResp

/**
 * Runs the login request on the IO dispatcher and handles the result on the caller's thread. There
 * are three outcomes: a transport error gives a toast, a nonzero code shows the server message
 * under the password field, and success ends the screen with RESULT_OK.
 */
suspend fun LoginSubmitter(activity: LoginActivity, u: String, p: String) {
    val result = withContext(Dispatchers.IO) {
        runCatching { task<ApiResp<*>>(LoginTask(u, p, null))(this) }
    }
    // The loading state is cleared before any branch, so every outcome restores the form.
    activity.setLoading(false)
    val error = result.exceptionOrNull()
    if (error != null) {
        // An HTTP error includes its status code in the message; any other failure gets the
        // generic network text.
        val msg = if (error is HttpErrorException) activity.getString(R.string.wrong_response, error.code) else activity.getString(R.string.net_error)
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        return
    }
    val resp = result.getOrThrow()
    if (resp.code != 0) {
        activity.binding.passLayout.error = if (resp.msg.isNullOrBlank()) activity.getString(R.string.login_failed) else resp.msg
        return
    }
    // The username is saved only after a successful login, under "last_user".
    activity.getSharedPreferences("kimi_login", Context.MODE_PRIVATE).edit().putString("last_user", u).apply()
    if (InviteBinder.hasPending()) {
        // Binding a pending invite runs inside runCatching, so its failure never blocks the
        // successful login.
        withContext(Dispatchers.IO) { runCatching { task<Any?>(BindInviteTask(activity, null))(this) } }
    }
    Toast.makeText(activity, activity.getString(R.string.login_ok), Toast.LENGTH_SHORT).show()
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
}
