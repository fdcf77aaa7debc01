/*
 * Tests the recharge screen. Logged out, it loads the two VIP packages but not the user, and the
 * server refuses an order. Logged in, an order opens the pay URL, and the status becomes VIP only
 * after the server marks that order paid and the screen resumes. The second test switches payment
 * off with no packages.
 */
package cc.syvator.app.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import cc.syvator.app.R
import cc.syvator.app.testing.Stub
import cc.syvator.app.ui.RechargeActivity
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    @Test
    fun packagesStatusAndOrder() {
        Stub.boot()
        val c = Robolectric.buildActivity(RechargeActivity::class.java).setup()
        val a = c.get()
        val b = a.binding
        // Logged out, the packages still load while the user info fails.
        Stub.waitFor { b.vipList.adapter?.itemCount == 2 && b.status.text == "获取用户信息失败" }
        assertEquals(View.VISIBLE, b.vipBox.visibility)
        // Taps a row's buy button and picks a payment method from the list dialog by index.
        fun choose(row: Int, method: Int) {
            row(b.vipList, row).findViewById<View>(R.id.buy).performClick()
            val d = dialog()
            assertEquals(listOf("支付宝", "微信"), (0..1).map { d.listView.adapter.getItem(it).toString() })
            d.listView.performItemClick(null, method, 0L)
        }
        choose(0, 0)
        // The refusal comes from the server, not from a local check.
        Stub.waitFor { toast() == "请先登录" } // the server's refusal

        Stub.login("reader1", "secret1")
        // Pausing and resuming reloads the user info.
        c.pause().resume()
        Stub.waitFor { b.nick.text == "读者一号" && b.status.text == "普通用户" }
        choose(1, 1)
        // The order opens the pay page as a VIEW intent with the order id in its query.
        Stub.waitFor { b.loading.visibility == View.GONE && toast() == "请在支付页面完成付款" }
        val pay = started(a)
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertTrue(pay.dataString!!.startsWith(Stub.server.base + "/pay?order="))
        // Resuming alone does not change the status while the order is unpaid.
        c.pause().resume()
        Stub.waitFor { b.status.text == "普通用户" } // nothing is paid by itself
        // Once the server marks the order paid, the next resume shows VIP.
        assertTrue(Stub.server.markOrderPaid(pay.data!!.getQueryParameter("order")))
        c.pause().resume()
        Stub.waitFor { b.status.text == "VIP 会员" }
        back(b.toolbar)
        assertTrue(a.isFinishing)
    }

    @Test
    fun paymentOffShowsTheTipAndNoPackagesHideTheBox() {
        Stub.boot()
        // Payment is turned off and the VIP list emptied in the server's package config.
        Stub.server.packages().apply { addProperty("enabled", false); add("vip", JsonArray()) }
        val b = Robolectric.buildActivity(RechargeActivity::class.java).setup().get().binding
        Stub.waitFor { b.loading.visibility == View.GONE }
        assertEquals("充值暂未开放", b.tip.text.toString())
        assertEquals(View.GONE, b.vipBox.visibility)
    }
}
