package app.ui.handlers

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cc.syvator.app.R
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.RegisterActivity

/**
 * Makes a span of text into an accent-colored link without underline. Kind 0 hands the text to
 * LoginActivity.openLink. Any other kind treats the text as a path on a fixed base address and
 * opens it in a browser from RegisterActivity. The activity must match the kind, because each
 * branch casts it.
 */
class LinkSpan(private val activity: AppCompatActivity, private val text: String, private val kind: Int) : ClickableSpan() {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (activity as LoginActivity).openLink(text)
            else -> {
                val context = activity as RegisterActivity
                // Any trailing slash is trimmed from the base, so the text should begin with "/"
                // to form a valid path.
                val url = "https://portal.example".trimEnd('/') + text
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (_: Throwable) {
                    Toast.makeText(context, context.getString(R.string.browser_no_app), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Both branches draw the same way. The cast only supplies the context for the color lookup.
     */
    override fun updateDrawState(paint: TextPaint) {
        when (kind) {
            0 -> {
                paint.color = ContextCompat.getColor(activity as LoginActivity, R.color.kc_accent)
                paint.isUnderlineText = false
            }
            else -> {
                paint.color = ContextCompat.getColor(activity as RegisterActivity, R.color.kc_accent)
                paint.isUnderlineText = false
            }
        }
    }
}
