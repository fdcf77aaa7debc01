/*
 * Handles an update dialog button by opening the download link in another app, taken from the
 * update or else the cached remote config. A blank link or a failed launch shows a toast.
 * finishOnSuccess governs both outcomes: when set, success finishes the activity and failure shows
 * the dialog again; when clear, neither happens.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import cc.syvator.app.R
import app.bootstrap.ConfigStore
import cc.syvator.app.data.AppUpdate
import cc.syvator.app.ui.MainActivity

/** 升级弹窗按钮点击行为。 */
class UpdateDialogClickListener(
    private val activity: MainActivity,
    private val update: AppUpdate,
    private val finishOnSuccess: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val url = update.url.ifBlank {
            ConfigStore.cachedConfig?.androidUrl.orEmpty()
        }
        val opened = if (url.isBlank()) {
            Toast.makeText(activity, R.string.update_no_link, Toast.LENGTH_LONG).show()
            false
        } else {
            // runCatching turns any launch failure, such as no app handling the URL, into false.
            runCatching {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            }.getOrElse {
                Toast.makeText(activity, R.string.update_open_failed, Toast.LENGTH_LONG).show()
                false
            }
        }
        if (opened) {
            if (finishOnSuccess) {
                activity.finish()
            }
        } else if (finishOnSuccess) {
            /* 链接打不开时重新显示升级弹窗 */
            activity.showUpdateDialog(update)
        }
    }
}
