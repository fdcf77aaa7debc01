package cc.syvator.app.data

/**
 * Bootstrap配置
 */
data class BootstrapConfig(
    val ver: Int = 0,
    val updated: Long = 0L,
    val api: List<ApiEndpoint>? = null,
    val seeds: List<String>? = null
)
