package cc.syvator.app.data

/**
 * The lists may be null; page and pages default to 1.
 */
data class ListsData(
    val list: List<ComicItem>? = null,
    val tags: List<String>? = null,
    val areas: List<AreaItem>? = null,
    val page: Int = 1,
    val pages: Int = 1
)
