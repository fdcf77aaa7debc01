package cc.syvator.app.data

import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import app.bootstrap.ApiClient

object InviteBinder {
    private const val PREF = "kimi_invite"
    private const val KEY_DONE = "done"
    private const val KEY_PENDING = "pending"
    private const val PREFIX = "DUOMANBA_INVITE:"

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
    }

    fun hasPending(): Boolean = !pending().isNullOrBlank()
    fun pending(): String = prefs?.getString(KEY_PENDING, "") ?: ""

    // Reads an invite code from the clipboard and caches it as pending.
    fun captureFromClipboard(context: Context) {
        val p = prefs ?: return
        // Once a binding is recorded, the clipboard is never read again.
        if (p.getBoolean(KEY_DONE, false)) return
        // An already cached code is kept, so a later clipboard never overwrites it.
        if (!pending().isNullOrBlank()) return
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = try {
            cm.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString() ?: ""
        } catch (e: Throwable) { "" }
        val i = clip.indexOf(PREFIX)
        if (i < 0) return
        // Example: "x DUOMANBA_INVITE:1234567ab" gives "1234567". Digits stop at the first
        // non-digit, are capped at 8 and kept only if 6 to 8 long.
        var code = clip.substring(i + PREFIX.length)
        val nonDigit = code.indexOfFirst { !it.isDigit() }
        if (nonDigit >= 0) code = code.substring(0, nonDigit)
        code = code.take(8)
        if (code.length in 6..8) p.edit().putString(KEY_PENDING, code).apply()
    }

    // Returns the pending code and marks it consumed
    fun consumeForRegister(): String {
        val code = pending()
        // A blank code leaves both flags untouched.
        if (code.isNotBlank()) prefs?.edit()?.putBoolean(KEY_DONE, true)?.remove(KEY_PENDING)?.apply()
        return code
    }

    fun deviceId(context: Context): String = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (e: Throwable) { "" }

    // Returns true when a binding just succeeded
    fun tryBind(context: Context): Boolean {
        val p = prefs ?: return false
        if (p.getBoolean(KEY_DONE, false)) return false
        val code = pending()
        if (code.isNullOrBlank()) return false
        val resp = try { ApiClient.bindPromotion(code, deviceId(context)) } catch (e: Throwable) { null } ?: return false
        // An "already bound" server message also counts as success, so the code is cleared and not
        // sent again.
        val ok = resp.code == 0 || (resp.msg ?: "").contains("已经绑定")
        if (!ok) return false
        p.edit().putBoolean(KEY_DONE, true).remove(KEY_PENDING).apply()
        // Returns false for the already-bound case, even though the state is marked done.
        return resp.code == 0 // newly confirmed
    }
}
