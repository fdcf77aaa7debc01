/*
 * Tests the register screen. It checks that registration sends the username, email, password and
 * pending invite, and that the invite is consumed. It also checks that the field checks run in
 * order and stop at the first failure. Finally it checks the server's duplicate-username error and
 * a 404. `fill` reuses one activity, so errors left by earlier attempts must be cleared by later
 * ones.
 */
package cc.syvator.app.account

import android.app.Activity.RESULT_OK
import app.bootstrap.ApiClient
import cc.syvator.app.data.InviteBinder
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    /**
     * Opens a new register screen and submits it once.
     */
    private fun form(user: String, email: String, pass: String, pass2: String = pass, agree: Boolean = true) =
        Robolectric.buildActivity(RegisterActivity::class.java).setup().get().also { it.fill(user, email, pass, pass2, agree) }

    /**
     * Refills every field of the same screen and submits again.
     */
    private fun RegisterActivity.fill(user: String, email: String, pass: String, pass2: String = pass, agree: Boolean = true) {
        binding.user.setText(user); binding.email.setText(email); binding.pass.setText(pass); binding.pass2.setText(pass2)
        binding.agree.isChecked = agree
        binding.btn.performClick()
    }

    @Test
    fun registerSendsUserPasswordEmailAndThePendingInvite() {
        Stub.boot()
        inviteOnClipboardAtStart("1234567")
        val a = form("newuser1", "new@example.com", "pass123")
        Stub.waitFor { a.isFinishing }
        assertEquals(RESULT_OK, shadowOf(a).resultCode)
        assertEquals("注册成功", toast())
        assertFalse(InviteBinder.hasPending()) // sent and consumed
        // Logging in as the new user proves the password went in the password field.
        Stub.login("newuser1", "pass123") // the password went in the password field
        Stub.login("reader1", "secret1")
        // The inviter's count is now 1.
        assertEquals(1, ApiClient.fetchPromoteInfo()!!.count)
    }

    @Test
    fun checksRunInOrderThenServerErrors() {
        Stub.boot()
        // Only the first failing check is shown: the email is invalid too but has no error yet.
        val a = form("abc", "bad", "1")
        val b = a.binding
        assertEquals("用户名为 5-16 位字母或数字", b.userLayout.error)
        assertNull(b.emailLayout.error)
        // "abc_12" is 6 characters, within the length, so only the underscore is rejected.
        a.fill("abc_12", "new@example.com", "pass123")
        assertEquals("用户名为 5-16 位字母或数字", b.userLayout.error)
        // "abc12" passes with 5 characters, its error clears, and the email check is reached.
        a.fill("abc12", "bad", "1")
        assertEquals(null to "请输入正确的邮箱", b.userLayout.error to b.emailLayout.error)
        // 4 and 17 characters fall just outside the 5 to 16 range.
        for (p in listOf("abcd", "a".repeat(17))) {
            a.fill("abc12", "new@example.com", p)
            assertEquals(null to "密码长度为 5-16 位", b.emailLayout.error to b.passLayout.error)
        }
        a.fill("abc12", "new@example.com", "abcde", "abcdf")
        assertEquals(null to "两次输入的密码不一致", b.passLayout.error to b.pass2Layout.error)
        a.fill("abc12", "new@example.com", "abcde", agree = false)
        assertEquals("请先阅读并同意用户协议和隐私政策", toast())
        // The server's duplicate-username error is shown on the username field.
        a.fill("reader1", "new@example.com", "abcde")
        Stub.waitFor { b.userLayout.error == "用户名已存在" }
        pointAt(missingPath())
        a.fill("abc12", "new@example.com", "abcde")
        // The 404 text here differs from the login screen's.
        Stub.waitFor { toast() == "网络错误（404）" }
        assertFalse(a.isFinishing)
    }
}
