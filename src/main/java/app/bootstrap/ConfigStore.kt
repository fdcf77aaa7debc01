/*
 * Keeps the current AppConfig in a volatile field that the ad rules read, and mirrors it to prefs
 * as JSON. prefs must be set before saveConfig runs.
 */
package app.bootstrap

import android.content.SharedPreferences
import cc.syvator.app.data.AppConfig
import cc.syvator.app.data.HomeData
import com.google.gson.Gson

/** 应用配置: 内存里的 cachedConfig, 磁盘缓存 kimi_app_config/config_json. */
object ConfigStore {
    lateinit var prefs: SharedPreferences
    val gson = Gson()
    @Volatile var cachedConfig: AppConfig? = null

    fun saveConfig(cfg: AppConfig) {
        cachedConfig = cfg
        prefs.edit().putString("config_json", gson.toJson(cfg)).apply()
    }

    /** 首页数据; 失败为 null. */
    fun fetchHome(): HomeData? = runCatching { ApiClient.api<HomeData>("home").data }.getOrNull()
}
