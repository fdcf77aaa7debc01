/*
 * Tests the feedback form. It checks the trimmed minimum length, the disabled submit button while
 * a request runs, and a retry after a network failure. It also checks the environment fields sent
 * along with the text.
 */
package cc.syvator.app.account

import android.os.Build
import android.provider.Settings
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.FeedbackActivity
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun feedbackIsSentWithItsEnvironment() {
        Stub.boot()
        val a = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val b = a.binding
        assertEquals(5, b.typeGroup.childCount)
        assertTrue((b.typeGroup.getChildAt(0) as Chip).isChecked)
        // The text is 5 characters with its spaces but only 3 once trimmed, so it is rejected; the
        // length check therefore trims.
        b.content.setText(" 太短了 ")
        b.submit.performClick()
        assertEquals("反馈内容至少 5 个字", toast())

        (b.typeGroup.getChildAt(2) as Chip).isChecked = true
        b.content.setText("图片加载很慢，请优化")
        b.contact.setText("qq 10001")
        pointAt("127.0.0.1:1") // no server: toast, stay, retry possible
        b.submit.performClick()
        // Submit stays disabled while the request runs and is enabled again when it fails, which
        // allows a retry.
        assertFalse(b.submit.isEnabled)
        Stub.waitFor { b.submit.isEnabled }
        assertEquals("网络错误", toast())
        assertFalse(a.isFinishing)

        // Booting again restores a reachable endpoint; the same filled form is sent again.
        Stub.boot()
        b.submit.performClick()
        Stub.waitFor { a.isFinishing }
        assertEquals("感谢您的反馈", toast())
        val sent = Stub.server.feedback().single()
        val id = Settings.Secure.getString(a.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        // The third chip is sent as type "ad"; domain is the server base in use, and detail is the
        // ANDROID_ID or "" when there is none.
        assertEquals(listOf("ad", "图片加载很慢，请优化", "qq 10001", "${Build.BRAND} ${Build.MODEL}", Build.VERSION.RELEASE, Stub.server.base, id),
            listOf("type", "content", "contact", "model", "version", "domain", "detail").map { sent[it] })
    }
}
