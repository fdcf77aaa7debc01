package cc.syvator.app.data

/**
 * 地区选项
 */
data class AreaItem(
    val id: Int = 0,
    val name: String = ""
)
