package cc.syvator.app.data

import com.google.gson.annotations.SerializedName

/**
 * JSON "adfree_until" maps to adfreeUntil, which is 0 by default; rules may be null.
 */
data class PromoteInfo(
    val code: String = "",
    val count: Int = 0,
    @SerializedName("adfree_until") val adfreeUntil: Long = 0,
    val lifetime: Boolean = false,
    val rules: List<String>? = null
)
