package cc.syvator.app.data

/**
 * 一条域名候选. ip 可选.
 * key = "scheme://host@ip": last_good 记录用.
 */
data class ApiEndpoint(
    val host: String = "",
    val scheme: String = "https",
    val ip: String? = null,
    val weight: Int = 0,
) {
    val baseUrl: String get() = "$scheme://$host"
    val key: String get() = "$scheme://$host@${ip ?: ""}"
}
