/*
 * On startup, restores cached state into shared singletons before other components use them. It
 * loads the saved endpoint list, falls back to one built-in endpoint when none survive, moves the
 * last working endpoint to the front, and then refreshes host IPs. It then hands the context to
 * ApiClient, restores the cached app config and initialises the other preference stores. Finally
 * it applies the saved night-mode choice.
 */
package cc.syvator.app

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.bootstrap.ApiClient
import app.bootstrap.BootstrapManager
import app.bootstrap.ConfigStore
import cc.syvator.app.data.ApiEndpoint
import cc.syvator.app.data.AppConfig
import cc.syvator.app.data.BootstrapConfig
import cc.syvator.app.data.InviteBinder
import cc.syvator.app.data.ReadHistoryStore
import settings.AppPrefs

class KimiApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // 0) 初始化 endpoint 列表 + 偏好
        BootstrapManager.prefs = applicationContext.getSharedPreferences(
            "kimi_endpoints", MODE_PRIVATE)
        val savedJson = BootstrapManager.prefs.getString("bootstrap_json", null)
        val saved = savedJson?.let {
            // A corrupt or incompatible cached JSON becomes null instead of crashing startup, so
            // the default endpoint below is used.
            runCatching { BootstrapManager.gson.fromJson(it, BootstrapConfig::class.java) }
                .getOrNull()
        }
        // 读取上次缓存的 api 列表, 过滤空 host 并排序
        BootstrapManager.endpoints = saved?.api?.filter { it.host.isNotBlank() }
                ?.sortedByDescending { it.weight } ?: emptyList()
        // 若缓存为空, 用内置默认地址兜底
        if (BootstrapManager.endpoints.isEmpty()) {
            val raw = "https://api.example"
            val schm = raw.substringBefore("://").ifBlank { "https" }
            val h = raw.substringAfter("://").trim('/')
            BootstrapManager.endpoints = listOf(ApiEndpoint(host = h, scheme = schm, weight = 100))
        }
        // last_good 命中的项移到首位
        BootstrapManager.prefs.getString("last_good", null)?.let { key ->
            val idx = BootstrapManager.endpoints.indexOfFirst { it.key == key }
            // An index of 0 is already first and -1 means no match, so the order only changes
            // here; e.g. a match at index 2 of [A,B,C] gives [C,A,B].
            if (idx > 0) {
                val pick = BootstrapManager.endpoints[idx]
                BootstrapManager.endpoints =
                    listOf(pick) + BootstrapManager.endpoints.filterIndexed { i, _ -> i != idx }
            }
        }
        // 1) 刷新各 endpoint 的 host ip
        BootstrapManager.refreshHostIps()
        // 2) 初始化 ApiClient
        ApiClient.appContext = applicationContext

        // 3) ConfigStore 读取磁盘缓存的配置
        ConfigStore.prefs = applicationContext.getSharedPreferences("kimi_app_config", MODE_PRIVATE)
        val cj = ConfigStore.prefs.getString("config_json", null)
        ConfigStore.cachedConfig = cj?.let {
            runCatching { ConfigStore.gson.fromJson(it, AppConfig::class.java) }.getOrNull()
        }

        // 4) 其它 SharedPref 初始化
        AppPrefs.adFreePrefs = applicationContext.getSharedPreferences("kimi_ad_free", MODE_PRIVATE)
        ReadHistoryStore.init(this)
        InviteBinder.init(this)
        // 5) 主题偏好: 恢复上次选择 (默认浅色)
        val themePrefs = applicationContext.getSharedPreferences("kimi_theme", MODE_PRIVATE)
        AppPrefs.themePrefs = themePrefs
        // A missing "night" flag reads as false, so light mode is the default.
        AppCompatDelegate.setDefaultNightMode(if (themePrefs.getBoolean("night", false)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }
}
