/*
 * Clears a login field's error as soon as the user edits it. Kind 0 is bound to the username
 * layout and kind 1 to the password layout, where LoginSubmitter puts a rejected login's message.
 * The target is typed loosely and cast on each edit, so it must be the LoginActivity for those
 * kinds. The before and during callbacks do nothing; only afterTextChanged acts.
 */
package app.ui.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import cc.syvator.app.ui.LoginActivity
import com.google.android.material.textfield.TextInputLayout

class InputErrorWatcher(private val target: KeyEvent.Callback, private val kind: Int) : TextWatcher {

    private fun onInputCount(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onInputStart(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onInputReplace(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onInputClear(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onInputEnd(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onPreviewChange(start: Int, before: Int, count: Int, text: CharSequence) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // Setting error to null removes both the message and the error styling from the
            // layout.
            0 -> (target as LoginActivity).binding.userLayout.error = null
            1 -> (target as LoginActivity).binding.passLayout.error = null
            else -> {
                val layout = target as TextInputLayout
            }
        }
    }
}
