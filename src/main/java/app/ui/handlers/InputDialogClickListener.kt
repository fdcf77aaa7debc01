/*
 * Handles the comment dialog's button: it trims the typed text, shows a hint toast when nothing is
 * left, and otherwise posts the comment in the activity's lifecycleScope.
 */
package app.ui.handlers

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import cc.syvator.app.R
import cc.syvator.app.ui.DetailActivity
import kotlinx.coroutines.launch

class InputDialogClickListener(
    private val input: EditText,
    private val activity: DetailActivity,
    private val comicId: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Null text and whitespace-only input both end up as an empty string here.
        val content = input.text?.toString()?.trim().orEmpty()
        if (content.isEmpty()) {
            activity.showToast(activity.getString(R.string.comment_empty_hint))
            return
        }
        activity.lifecycleScope.launch {
            postCommentCoroutine(activity, comicId, content)
        }
    }
}
