package app.ui.handlers

import ads.AdManager
import app.bootstrap.ConfigStore
import cc.syvator.app.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainStartupTask(private val activity: MainActivity) {

    suspend fun run() {
        val config = withContext(Dispatchers.IO) {
            ConfigLoadBlock()
        }
        // The ad SDK starts only after a loaded config has been saved. The update check below runs
        // whether or not a config loaded.
        if (config != null) {
            ConfigStore.saveConfig(config)
            AdManager.initSdk(activity)
        }
        val update = withContext(Dispatchers.IO) {
            UpdateCheckBlock()
        }
        update?.let { activity.showUpdateDialog(it) }
    }
}
