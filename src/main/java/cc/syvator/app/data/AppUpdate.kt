package cc.syvator.app.data

import com.google.gson.annotations.SerializedName

/**
 * 应用更新数据类
 * 更新信息
 */
data class AppUpdate(
    @SerializedName("has_update") val hasUpdate: Boolean = false,
    val force: Boolean = false,
    val version: String = "",
    @SerializedName("version_code") val versionCode: Int = 0,
    @SerializedName("min_version_code") val minVersionCode: Int = 0,
    val title: String = "",
    val log: String = "",
    val url: String = ""
)
