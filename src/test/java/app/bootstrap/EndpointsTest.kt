/*
 * Robolectric tests of the splash bootstrap step and of endpoint failover. Each test saves a
 * bootstrap config into the endpoints preferences and re-runs the application's onCreate so it
 * loads that config. It then runs the bootstrap task, or a plain API call, against the local Stub
 * server. `live` points at that server; `dead` points at a port that was bound and then released,
 * so connections there fail. The tests check the saved config version, the chosen base URL, the
 * `last_good` key, and endpoint order after a restart.
 */
package app.bootstrap

import android.content.Context
import app.ui.handlers.LoadBootstrapTask
import app.ui.handlers.task
import cc.syvator.app.KimiApp
import cc.syvator.app.data.ApiEndpoint
import cc.syvator.app.data.BootstrapConfig
import cc.syvator.app.testing.Stub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket

/** The splash's bootstrap step, and endpoint failover with last_good. */
@RunWith(RobolectricTestRunner::class)
class EndpointsTest {
    private val app get() = RuntimeEnvironment.getApplication() as KimiApp
    private val prefs get() = app.getSharedPreferences("kimi_endpoints", Context.MODE_PRIVATE)
    private val live = ApiEndpoint(host = "127.0.0.1:${Stub.server.port}", scheme = "http", weight = 50)
    private val dead = ApiEndpoint(host = "127.0.0.1:${ServerSocket(0).use { it.localPort }}", scheme = "http", weight = 100)

    /**
     * The server is reset before the config is written, and commit() is synchronous, so the
     * onCreate call that follows already reads the new JSON.
     */
    private fun start(cfg: BootstrapConfig) {
        Stub.server.reset()
        prefs.edit().putString("bootstrap_json", BootstrapManager.gson.toJson(cfg)).commit()
        app.onCreate()
    }

    /**
     * Runs LoadBootstrapTask on the IO dispatcher and blocks until it ends, so saved() sees what
     * it stored.
     */
    private fun loadBootstrap() = runBlocking { withContext(Dispatchers.IO, task<Unit>(LoadBootstrapTask(null))) }
    private fun saved() = BootstrapManager.gson.fromJson(prefs.getString("bootstrap_json", null), BootstrapConfig::class.java)

    @Test
    fun bootstrapWithoutSeedsComesFromLineList() {
        Stub.boot()
        loadBootstrap()
        // With no seeds saved, the new list (version 1, only `live`) can only have come from the
        // server's line list.
        assertEquals(1, saved().ver)
        assertEquals(listOf(live.baseUrl), saved().api!!.map { it.baseUrl })
    }

    @Test
    fun seedsComeBeforeTheLineList() {
        // the cached endpoint is down, so only the seed can give the new list
        start(BootstrapConfig(api = listOf(dead), seeds = listOf(live.baseUrl + "/api/app/lines/index")))
        loadBootstrap()
        assertEquals(1, saved().ver)
        assertEquals(live.baseUrl, BootstrapManager.getBaseUrl())
    }

    @Test
    fun failsOverAndTheAnsweringEndpointIsFirstNextStart() {
        // `dead` outweighs `live`, so it is tried first and the call below must fail over to
        // `live`.
        start(BootstrapConfig(api = listOf(live, dead)))
        assertEquals(dead, BootstrapManager.endpoints.first())
        assertEquals("星海漫游", ApiClient.fetchComicInfo(1)!!.name)
        // The endpoint that answered is remembered by its key.
        assertEquals(live.key, prefs.getString("last_good", null))
        // hostIps is cleared so that the wait below proves the restart resolves the host again.
        BootstrapManager.hostIps.clear()
        app.onCreate()
        // After the restart the remembered endpoint comes first, ahead of the heavier `dead`.
        assertEquals(listOf(live, dead), BootstrapManager.endpoints)
        Stub.waitFor { BootstrapManager.hostIps["127.0.0.1"] == "127.0.0.1" }
    }
}
