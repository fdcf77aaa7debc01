/*
 * Shows a registration form and checks it locally before submitting. attemptRegister checks
 * username, email, password length, password match and the agreement box in that order. It stops
 * at the first failure and marks that field or shows a toast. Once every check passes, it hides
 * the keyboard, calls setLoading(true) and launches registerSubmitCoroutine with the values.
 * onCreate attaches indexed text watchers, the editor action on the second password, the button
 * listeners, and clickable agreement and privacy links.
 */
package cc.syvator.app.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.EditorActionListener
import app.ui.handlers.LinkSpan
import app.ui.handlers.RegisterClickListener
import app.ui.handlers.registerSubmitCoroutine
import kotlinx.coroutines.launch
import app.ui.handlers.RegisterTextWatcher
import cc.syvator.app.R
import cc.syvator.app.databinding.ActivityRegisterBinding
import java.util.regex.Pattern

class RegisterActivity : AppCompatActivity() {
    lateinit var binding: ActivityRegisterBinding

    var submitting = false

    /**
     * submitting makes attemptRegister ignore repeat taps. While true, the button is disabled and
     * its text cleared, so the progress indicator shows in its place.
     */
    fun setLoading(b: Boolean) {
        submitting = b
        binding.btn.isEnabled = !b
        binding.btn.text = if (b) "" else getString(R.string.reg_go)
        binding.progress.visibility = if (b) View.VISIBLE else View.GONE
    }

    fun attemptRegister() {
        if (submitting) return
        // Username and email are trimmed, but the passwords are not. Spaces therefore count toward
        // the password length and must match exactly.
        val user = binding.user.text?.toString()?.trim() ?: ""
        val email = binding.email.text?.toString()?.trim() ?: ""
        val p = binding.pass.text?.toString() ?: ""
        val p2 = binding.pass2.text?.toString() ?: ""
        // Only 5 to 16 ASCII letters or digits are accepted. For example, "abc12" passes, while
        // "ab_12345" and "abcd" fail.
        val userPattern = Pattern.compile("^[0-9a-zA-Z]{5,16}$")
        if (!userPattern.matcher(user).matches()) {
            binding.userLayout.error = getString(R.string.reg_user_error)
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailLayout.error = getString(R.string.reg_email_error)
            return
        }
        // The range is inclusive, so 4 characters fail and 16 pass.
        if (p.length !in 5..16) {
            binding.passLayout.error = getString(R.string.reg_pass_error)
            return
        }
        if (p != p2) {
            binding.pass2Layout.error = getString(R.string.reg_pass2_error)
            return
        }
        if (!binding.agree.isChecked) {
            Toast.makeText(this, getString(R.string.reg_agree_error), Toast.LENGTH_SHORT).show()
            return
        }
        // If the service is not an InputMethodManager, the cast gives null and hiding the keyboard
        // is skipped.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.root.windowToken, 0)
        // This is set before launch, so a tap during submission returns at the submitting check.
        setLoading(true)
        lifecycleScope.launch { registerSubmitCoroutine(this@RegisterActivity, user, p, email) }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.user.addTextChangedListener(RegisterTextWatcher(this, 0))
        binding.email.addTextChangedListener(RegisterTextWatcher(this, 1))
        binding.pass.addTextChangedListener(RegisterTextWatcher(this, 2))
        binding.pass2.addTextChangedListener(RegisterTextWatcher(this, 3))
        binding.pass2.setOnEditorActionListener(EditorActionListener(this, 1))
        binding.btn.setOnClickListener(RegisterClickListener(this, 0))
        binding.toLogin.setOnClickListener(RegisterClickListener(this, 1))

        val agreeStr = getString(R.string.reg_agree)
        val span = SpannableString(agreeStr)
        val agreement = getString(R.string.reg_agreement)
        // indexOf finds the first occurrence of the link text inside the full string. If the text
        // is absent (-1), no link is set. The span covers exactly that substring.
        span.indexOf(agreement).takeIf { it >= 0 }
            ?.let { span.setSpan(LinkSpan(this, "/user/agreement", 1), it, it + agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        val agreementPrivacy = getString(R.string.reg_agreement_privacy)
        span.indexOf(agreementPrivacy).takeIf { it >= 0 }
            ?.let { span.setSpan(LinkSpan(this, "/user/privacy", 1), it, it + agreementPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding.agreeText.text = span
        // Clickable spans react to taps only with LinkMovementMethod. The transparent highlight
        // hides the color a pressed link would show.
        binding.agreeText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreeText.highlightColor = Color.TRANSPARENT

    }
}
