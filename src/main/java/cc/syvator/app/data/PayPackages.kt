package cc.syvator.app.data

import com.google.gson.annotations.SerializedName

/**
 * JSON "coin_name" maps to coinName, and both package lists may be null.
 */
data class PayPackages(
    val enabled: Boolean = false,
    @SerializedName("coin_name") val coinName: String = "",
    val vip: List<PayItem>? = null,
    val cion: List<PayItem>? = null
)
