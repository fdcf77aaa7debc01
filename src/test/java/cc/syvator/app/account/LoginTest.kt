/*
 * Tests the login screen. It checks the field checks in their order, the agreement check, and
 * server and network errors. It also checks that the username is remembered, that a register
 * result closes the screen, and that a pending clipboard invite is bound at login and counted for
 * the inviter. Requests after a login go out as that user.
 */
package cc.syvator.app.account

import android.app.Activity.RESULT_OK
import app.bootstrap.ApiClient
import cc.syvator.app.data.InviteBinder
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.PromoteActivity
import cc.syvator.app.ui.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Fills both fields and the agreement box, then taps login; the activity is returned for later
     * assertions.
     */
    private fun login(user: String, pass: String, agree: Boolean = true) =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            binding.user.setText(user)
            binding.pass.setText(pass)
            binding.agree.isChecked = agree
            binding.btn.performClick()
        }

    @Test
    fun loginRemembersUserAndRegisterResultClosesIt() {
        Stub.boot()
        val a = login("reader1", "secret1")
        // A successful login finishes the activity with RESULT_OK.
        Stub.waitFor { a.isFinishing }
        assertEquals(RESULT_OK, shadowOf(a).resultCode)
        assertEquals("登录成功", toast())
        // The next API call is made with the new session, so the user's nickname comes back.
        assertEquals("读者一号", ApiClient.fetchUserInfo()!!.user!!.nick) // later requests as that user

        val b = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A fresh login screen is prefilled with the last username.
        assertEquals("reader1", b.binding.user.text.toString())
        b.binding.forget.performClick()
        assertEquals("https://comics.example/user/forget", started(b).dataString)
        // With checkActivities(true), starting an intent that no activity resolves fails, so the
        // screen shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        b.binding.forget.performClick()
        assertEquals("无法打开链接", toast())
        b.binding.register.performClick()
        // Register is started for a result; an OK from it finishes login with OK as well.
        val reg = shadowOf(b).nextStartedActivityForResult
        assertEquals(RegisterActivity::class.java.name, reg.intent.component!!.className)
        shadowOf(b).receiveResult(reg.intent, RESULT_OK, null)
        assertTrue(b.isFinishing)
        assertEquals(RESULT_OK, shadowOf(b).resultCode)
    }

    @Test
    fun loginChecksAndErrors() {
        Stub.boot()
        // The checks run in order: an empty username is flagged first, and the password is not
        // checked yet.
        val a = login("", "")
        assertEquals("请输入用户名", a.binding.userLayout.error)
        a.binding.user.setText("reader1")
        a.binding.btn.performClick()
        // Once the username is filled, its error clears and the password error appears.
        assertEquals("请输入密码" to null, a.binding.passLayout.error to a.binding.userLayout.error)
        a.binding.pass.setText("wrong1")
        // The agreement is checked only after both fields pass.
        a.binding.agree.isChecked = false
        a.binding.btn.performClick()
        assertEquals("请先阅读并同意用户协议和隐私政策", toast())
        a.binding.agree.isChecked = true
        a.binding.btn.performClick()
        // A wrong password shows its error on the password field, not as a toast.
        Stub.waitFor { a.binding.passLayout.error == "账号或密码错误" }
        // A 404 answer and a dead port give two different toasts.
        pointAt(missingPath())
        a.binding.btn.performClick()
        Stub.waitFor { toast() == "服务器响应异常（404）" }
        pointAt("127.0.0.1:1")
        a.binding.btn.performClick()
        Stub.waitFor { toast() == "网络错误" }
        assertFalse(a.isFinishing)
    }

    @Test
    fun inviteFromClipboardIsBoundAtLoginAndCountedForTheInviter() {
        Stub.boot()
        // The invite is captured at start, bound by the login, and then cleared.
        inviteOnClipboardAtStart("7654321")
        val a = login("reader1", "secret1")
        Stub.waitFor { a.isFinishing }
        assertFalse(InviteBinder.hasPending())

        // The inviter now sees one invite and a day without ads.
        Stub.login("vipreader", "secret1")
        val p = Robolectric.buildActivity(PromoteActivity::class.java).setup().get()
        val f = p.supportFragmentManager.fragments.single() as app.promote.PromoteFragment
        Stub.waitFor { f.viewBinding!!.countText.text == "已邀请 1 人" }
        // The expected date is now plus 86,400,000 ms (one day), formatted as yyyy-MM-dd.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis() + 86_400_000L))
        assertEquals("免广告有效期至 $day", f.viewBinding!!.adfreeState.text.toString())
    }
}
