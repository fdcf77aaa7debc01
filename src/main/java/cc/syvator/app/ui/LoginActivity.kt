/*
 * Runs the login screen: it prefills the last username, attaches watchers to both fields,
 * validates input and the agreement checkbox, and then launches LoginSubmitter on the lifecycle
 * scope. The private loading flag, changed only through setLoading, disables the button and makes
 * attemptLogin ignore repeat taps. It stays set until setLoading(false) is called. The agreement
 * and privacy phrases in the consent text become LinkSpan regions carrying relative paths.
 */
package cc.syvator.app.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cc.syvator.app.R
import cc.syvator.app.databinding.ActivityLoginBinding
import app.ui.handlers.EditorActionListener
import app.ui.handlers.InputErrorWatcher
import app.ui.handlers.LinkSpan
import app.ui.handlers.LoginClickListener
import app.ui.handlers.LoginSubmitter
import kotlinx.coroutines.launch
import listeners.TimestampCallback

class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding
    private var loading = false

    /**
     * Registered in a property initializer so the launcher exists before the activity starts,
     * which the activity result API requires.
     */
    val registerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TimestampCallback(this)
    )

    fun openLink(link: String) {
        // trimEnd strips only slashes from the base, so link must start with "/" to form a path.
        // For example, "/user/privacy" is appended directly.
        val url = "https://comics.example".trimEnd('/') + link
        // If starting the view intent throws, for instance when no app can open it, a toast is
        // shown instead of crashing.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            Toast.makeText(this, getString(R.string.login_open_failed), Toast.LENGTH_SHORT).show()
        }
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        binding.btn.isEnabled = !isLoading
        // The label is blank while the progress view is visible and is restored from login_btn
        // afterwards.
        binding.btn.text = if (isLoading) "" else getString(R.string.login_btn)
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun attemptLogin() {
        // Re-entry guard: a tap while a request is in flight does nothing.
        if (loading) return
        // The username is trimmed but the password is not, so spaces in the password are kept as
        // typed.
        val username = binding.user.text?.toString()?.trim().orEmpty()
        val password = binding.pass.text?.toString().orEmpty()
        // Checks run in the order user, password, agreement, and only the first failure is
        // reported and focused.
        if (username.isEmpty()) {
            binding.userLayout.error = getString(R.string.login_err_user)
            binding.user.requestFocus(); return
        }
        if (password.isEmpty()) {
            binding.passLayout.error = getString(R.string.login_err_pass)
            binding.pass.requestFocus(); return
        }
        if (!binding.agree.isChecked) {
            Toast.makeText(this, getString(R.string.login_err_agree), Toast.LENGTH_SHORT).show()
            return
        }
        // The keyboard is hidden before loading starts, using the root view's window token.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        setLoading(true)
        lifecycleScope.launch { LoginSubmitter(this@LoginActivity, username, password) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.back.setOnClickListener(LoginClickListener(this, 0))

        val prefs = getSharedPreferences("kimi_login", MODE_PRIVATE)
        // A stored empty name counts as no previous user. Otherwise the name is filled in and
        // focus moves straight to the password field.
        prefs.getString("last_user", null)?.takeIf { it.isNotEmpty() }?.let {
            binding.user.setText(it)
            binding.pass.requestFocus()
        }

        binding.user.addTextChangedListener(InputErrorWatcher(this, 0))

        binding.pass.addTextChangedListener(InputErrorWatcher(this, 1))

        binding.pass.setOnEditorActionListener(EditorActionListener(this, 0))

        binding.btn.setOnClickListener(LoginClickListener(this, 1))
        binding.register.setOnClickListener(LoginClickListener(this, 2))
        binding.forget.setOnClickListener(LoginClickListener(this, 3))

        val agreeStr = getString(R.string.login_agree)
        val agreement = getString(R.string.login_agreement)
        val privacy = getString(R.string.login_agree_privacy)
        val span = SpannableString(agreeStr)
        // indexOf returns -1 when the string no longer contains the phrase, and the span is then
        // skipped rather than set out of range.
        val ai = agreeStr.indexOf(agreement)
        if (ai >= 0) span.setSpan(LinkSpan(this, "/user/agreement", 0), ai, ai + agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val pi = agreeStr.indexOf(privacy)
        if (pi >= 0) span.setSpan(LinkSpan(this, "/user/privacy", 0), pi, pi + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.agreeText.text = span
        // LinkMovementMethod makes the spans respond to taps. The transparent highlight hides the
        // tap background.
        binding.agreeText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreeText.highlightColor = Color.TRANSPARENT
    }
}
