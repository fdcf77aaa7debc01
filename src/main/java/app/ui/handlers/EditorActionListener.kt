/*
 * Routes the IME editor action of three screens through one listener, chosen by kind: 0 is login,
 * 1 is registration, and any other value is the home search box. The target is cast to the screen
 * that kind implies, so a mismatched pair throws ClassCastException at the first action.
 */
package app.ui.handlers

import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.RegisterActivity
import cc.syvator.app.ui.SearchActivity
import app.home.HomeFragment

class EditorActionListener(private val target: Any, private val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val activity = target as LoginActivity
                // Only the Done action is consumed here. Any other action returns false, so the
                // system still handles it.
                if (actionId == EditorInfo.IME_ACTION_DONE) { activity.attemptLogin(); return true }
                return false
            }
            1 -> {
                val activity = target as RegisterActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) { activity.attemptRegister(); return true }
                return false
            }
            else -> {
                val fragment = target as HomeFragment
                // binding!! needs the fragment's view to exist when the action fires.
                val kw = fragment.binding!!.search.text.toString().trim()
                if (kw.isNotEmpty()) {
                    fragment.startActivity(Intent(fragment.requireContext(), SearchActivity::class.java).putExtra("kw", kw))
                }
                // Every action is consumed here, whatever its actionId, even when the trimmed
                // keyword is empty and nothing is launched.
                return true
            }
        }
    }
}
