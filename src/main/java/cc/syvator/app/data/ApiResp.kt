package cc.syvator.app.data

/**
 * 接口通用响应包装.
 */
data class ApiResp<T>(
    val code: Int = 1,
    val msg: String? = null,
    val data: T? = null,
    val chapter: ChapterNav? = null,
    val url: String? = null,
)
