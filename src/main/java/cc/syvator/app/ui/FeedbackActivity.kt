/*
 * Builds a feedback form with one checkable chip per feedback type, a device-info line, and
 * listeners for toolbar navigation and submit. The actual submission is left to
 * FeedbackClickListener. The public submitting flag is never changed by this class.
 */
package cc.syvator.app.ui

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cc.syvator.app.R
import cc.syvator.app.databinding.ActivityFeedbackBinding
import com.google.android.material.chip.Chip
import app.ui.handlers.FeedbackClickListener

class FeedbackActivity : AppCompatActivity() {
    lateinit var binding: ActivityFeedbackBinding
    var submitting = false

    // 反馈类型：值 -> 中文标签
    val feedbackTypes = listOf(
        "bug" to "功能异常",
        "content" to "内容问题",
        "ad" to "广告问题",
        "pay" to "充值问题",
        "other" to "其它建议"
    )

    fun showToast(message: String) {
        if (!message.isBlank()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(FeedbackClickListener(this, 0))

        // Chips are added in list order, and only the first one (index 0, "bug") starts checked.
        feedbackTypes.forEachIndexed { index, pair ->
            binding.typeGroup.addView(Chip(this, null).apply {
                text = pair.second
                isCheckable = true
                isChecked = index == 0
                // Because ids follow the index, a checked chip's id maps back to its feedbackTypes
                // entry. For example, id 1002 is index 2, "ad".
                id = index + 1000 // 类型 Chip 的 id 为 1000 + 序号
            })
        }

        // Fills the feedback_env resource with, in order, the app version, brand plus model, and
        // the Android release.
        binding.envInfo.text = getString(
            R.string.feedback_env,
            "1.2.1",
            "${Build.BRAND} ${Build.MODEL}",
            Build.VERSION.RELEASE
        )

        binding.submit.setOnClickListener(FeedbackClickListener(this, 1))
    }
}
