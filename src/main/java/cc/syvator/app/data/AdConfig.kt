package cc.syvator.app.data

import com.google.gson.annotations.SerializedName

/** 广告配置整包. */
data class AdConfig(
    val enabled: Boolean = false,
    @SerializedName("app_id") val appId: String = "",
    @SerializedName("app_key") val appKey: String = "",
    @SerializedName("vip_free") val vipFree: Boolean = true,          // VIP 是否免广告 (默认免)
    @SerializedName("free_minutes") val freeMinutes: Int = 0,
    val splash: AdSlot? = null,            // 开屏
    val interstitial: AdSlot? = null,      // 插屏
    val banner: AdSlot? = null,            // 横幅
    val reward: AdSlot? = null,            // 激励
    @SerializedName("native") val nativeFeed: AdSlot? = null, // 原生信息流
) {
    /** 整包是否可用: 总开关开 且 appId + appKey 齐. */
    val ready: Boolean get() = enabled && !appId.isBlank() && !appKey.isBlank()
}
