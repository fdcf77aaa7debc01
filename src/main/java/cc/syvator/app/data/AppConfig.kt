package cc.syvator.app.data

import com.google.gson.annotations.SerializedName

/**
 * 应用配置数据类
 */
data class AppConfig(
    val name: String = "",
    val version: String = "",
    @SerializedName("version_code") val versionCode: Int = 0,
    @SerializedName("min_version") val minVersion: String = "",
    @SerializedName("min_version_code") val minVersionCode: Int = 0,
    @SerializedName("force_update") val forceUpdate: Boolean = false,
    @SerializedName("splash_text") val splashText: String = "",
    @SerializedName("home_url") val homeUrl: String = "",
    @SerializedName("android_url") val androidUrl: String = "",
    @SerializedName("site_name") val siteName: String = "",
    @SerializedName("coin_name") val coinName: String = "",
    val update: AppUpdate? = null,
    val ad: AdConfig? = null
)
