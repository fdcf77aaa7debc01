/*
 * Handles both buttons of the feedback screen: kind 0 closes it, and any other kind validates and
 * submits. The submitting flag and the disabled button block repeat taps until
 * FeedbackResultHandler clears them.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.syvator.app.R
import cc.syvator.app.ui.FeedbackActivity
import kotlinx.coroutines.launch

class FeedbackClickListener(private val activity: FeedbackActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                // A tap during an unfinished submission is ignored.
                if (activity.submitting) return
                val content = activity.binding.content.text?.toString()?.trim().orEmpty()
                if (content.length < 5) { activity.showToast(activity.getString(R.string.feedback_content_short)); return }

                // Chip ids start at 1000, one per feedback type
                val checkedId = activity.binding.typeGroup.checkedChipId
                // For example, id 1002 gives index 2. With no chip checked, ChipGroup returns
                // View.NO_ID (-1), which gives -1001 and is clamped to 0, the first type.
                val typeIndex = checkedId - 1000
                val typeValue = activity.feedbackTypes[typeIndex.coerceIn(0, activity.feedbackTypes.lastIndex)].first

                // Both guards are set before launching, so a second tap cannot start a parallel
                // request.
                activity.submitting = true
                activity.binding.submit.isEnabled = false
                activity.lifecycleScope.launch {
                    FeedbackResultHandler(activity, typeValue, content)
                }
            }
        }
    }
}
