/*
 * Robolectric tests that run the client against the Stub server, with Stub.boot() run before each
 * test. One test points the endpoint list at a path where every request answers 404 and checks
 * that the status reaches the thrown HttpErrorException. The others log in and out through Stub
 * and check the response codes.
 */
package app.bootstrap

import app.ui.handlers.LoginTask
import app.ui.handlers.task
import cc.syvator.app.data.ApiEndpoint
import cc.syvator.app.data.ApiResp
import cc.syvator.app.testing.Stub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The answers the screens branch on: HTTP errors, 401 and the session, 109 for VIP chapters. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Before
    fun boot() = Stub.boot()

    @Test
    fun httpErrorReachesTheLoginResultWithItsStatus() {
        // an endpoint whose paths all answer 404
        BootstrapManager.endpoints = listOf(ApiEndpoint(host = "127.0.0.1:${Stub.server.port}/none", scheme = "http"))
        // The task runs on Dispatchers.IO inside runBlocking, and runCatching captures its failure
        // so the test can inspect the exception instead of failing.
        val result = runBlocking { withContext(Dispatchers.IO) { runCatching { task<ApiResp<*>>(LoginTask("reader1", "secret1", null))(this) } } }
        assertEquals(404, (result.exceptionOrNull() as HttpErrorException).code)
    }

    @Test
    fun loginNeededUntilLoggedInAndAgainAfterLogout() {
        // Before any login, posting a comment answers 401 and user info is null. A wrong password
        // gives code 1 rather than an exception.
        assertEquals(401, ApiClient.postComment(1, "好看")!!.code)
        assertNull(ApiClient.fetchUserInfo())
        assertEquals(1, ApiClient.login("reader1", "wrong").code)
        Stub.login("reader1", "secret1")
        assertEquals(0, ApiClient.postComment(1, "好看")!!.code)
        assertEquals("读者一号", ApiClient.fetchUserInfo()!!.user!!.nick)
        assertEquals("读者一号", ApiClient.currentUser!!.nick)
        ApiClient.logout()
        assertNull(ApiClient.currentUser)
        assertEquals(401, ApiClient.postComment(1, "好看")!!.code)
    }

    @Test
    fun vipChapterNeedsLoginAndIsLockedWithFreePagesForOthers() {
        assertEquals(401, ApiClient.fetchChapterRead(103)!!.code)
        Stub.login("reader1", "secret1")
        val locked = ApiClient.fetchChapterRead(103)!!
        // Comparing both values as one list reports code and page count together on failure. A
        // logged-in non-VIP reader gets 109 with 2 pages, and a VIP reader gets 0 with 4.
        assertEquals(listOf(109, 2), listOf(locked.code, locked.pics.size))
        assertEquals("第3话", locked.nav!!.cname)
        Stub.login("vipreader", "secret1")
        val open = ApiClient.fetchChapterRead(103)!!
        assertEquals(listOf(0, 4), listOf(open.code, open.pics.size))
    }
}
