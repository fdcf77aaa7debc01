/*
 * Holds the ordered endpoint list that ApiClient tries, and the host-to-IP map its DNS lookup
 * reads. A bootstrap config, fetched from a seed URL or passed in, replaces the list sorted by
 * weight and is cached in prefs. markGood then moves whichever endpoint answers to the front.
 * prefs must be set before markGood, applyBootstrap or loadFromSeeds runs.
 */
package app.bootstrap

import android.content.SharedPreferences
import cc.syvator.app.data.ApiEndpoint
import cc.syvator.app.data.ApiResp
import cc.syvator.app.data.BootstrapConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Request
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/** 接口 endpoint 列表 (kimi_endpoints: bootstrap_json 缓存, last_good 上次应答的 endpoint). */
object BootstrapManager {
    lateinit var prefs: SharedPreferences
    val gson = Gson()
    /** 按顺序尝试, 第一个是当前地址. */
    @Volatile var endpoints: List<ApiEndpoint> = emptyList()
    /** host → ip, refreshHostIps 在后台填. */
    val hostIps = ConcurrentHashMap<String, String>()

    fun refreshHostIps() {
        // The list is captured before the thread starts, so a later replacement does not change
        // what this run resolves.
        val list = endpoints
        thread(isDaemon = true) {
            for (ep in list) {
                // Any port is cut off: host "h:8080" is stored under "h".
                val host = ep.host.substringBefore(':')
                // A configured ip wins over a lookup. A failed lookup is skipped, and that host
                // keeps using system DNS.
                runCatching { hostIps[host] = ep.ip ?: InetAddress.getByName(host).hostAddress }
            }
        }
    }

    /**
     * first() throws while endpoints is empty.
     */
    @JvmStatic fun getBaseUrl(): String = endpoints.first().baseUrl

    /** 应答的 endpoint 移到首位并记为 last_good (下次启动时 KimiApp 把它排第一). */
    fun markGood(ep: ApiEndpoint) {
        // Already first: nothing moves and last_good is not rewritten.
        if (endpoints.firstOrNull() == ep) return
        // For example, [A, B, C] with C answering becomes [C, A, B].
        endpoints = listOf(ep) + (endpoints - ep)
        prefs.edit().putString("last_good", ep.key).apply()
    }

    /** 依次试缓存里的 seeds 地址, 第一份能用的 bootstrap 生效. */
    fun loadFromSeeds(): Boolean {
        val saved = prefs.getString("bootstrap_json", null)?.let { gson.fromJson(it, BootstrapConfig::class.java) }
        for (url in saved?.seeds.orEmpty()) {
            // A seed that throws or gives no data is skipped; the first good one wins and later
            // seeds are not tried.
            val cfg = runCatching { fetchConfig(url) }.getOrNull() ?: continue
            applyBootstrap(cfg)
            return true
        }
        return false
    }

    @JvmStatic
    fun fetchConfig(url: String): BootstrapConfig? = ApiClient.http.newCall(Request.Builder().url(url).build()).execute().use {
        if (!it.isSuccessful) throw HttpErrorException(it.code())
        gson.fromJson<ApiResp<BootstrapConfig>>(it.body()?.string(), object : TypeToken<ApiResp<BootstrapConfig>>() {}.type)?.data
    }

    /** 存为 bootstrap_json, 重建 endpoints (去掉空 host, 按权重排序). */
    fun applyBootstrap(cfg: BootstrapConfig) {
        prefs.edit().putString("bootstrap_json", gson.toJson(cfg)).apply()
        // An empty or missing api list keeps the old endpoints rather than leaving none. Equal
        // weights keep their given order, because the sort is stable.
        endpoints = cfg.api?.filter { it.host.isNotBlank() }?.sortedByDescending { it.weight }.orEmpty().ifEmpty { endpoints }
        refreshHostIps()
    }
}
