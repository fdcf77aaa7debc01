package cc.syvator.app.data

/**
 * 集数列表项
 */
data class ChapterItem(
    val id: Int = 0,
    val name: String = "",         // 集名
    val cion: Int = 0,             // 所需金币
    val vip: Int = 0               // 是否VIP
)
