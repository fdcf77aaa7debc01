package cc.syvator.app.data

/**
 * money stays text rather than a number; every field has a default.
 */
data class PayItem(
    val id: Int = 0,
    val day: Int = 0,
    val cion: Int = 0,
    val money: String = "",
    val desc: String = ""
)
