/*
 * Runs startup work in order: it fetches the app config off the main thread, and only when a
 * config comes back it stores it and initialises the ad SDK. It then checks for an update and
 * shows its dialog.
 */
package app.ui.handlers

import ads.AdManager
import app.bootstrap.ConfigStore
import cc.syvator.app.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cc.syvator.app.data.AppConfig
import cc.syvator.app.data.AppUpdate

class MainStartupTask(private val activity: MainActivity) {

    suspend fun run() {
        val config = withContext(Dispatchers.IO) {
            task<AppConfig?>(FetchConfigTask(null))(this)
        }
        if (config != null) {
            ConfigStore.saveConfig(config)
            AdManager.initSdk(activity)
        }
        val update = withContext(Dispatchers.IO) {
            task<AppUpdate?>(CheckUpdateTask(null))(this)
        }
        update?.let { activity.showUpdateDialog(it) }
    }
}
