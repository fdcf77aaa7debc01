/*
 * Groups five nullable ComicItem lists; a list missing from the data stays null.
 */
package cc.syvator.app.data

data class HomeData(
    val commend: List<ComicItem>? = null,
    val popular: List<ComicItem>? = null,
    val lastupdate: List<ComicItem>? = null,
    val postdate: List<ComicItem>? = null,
    val forend: List<ComicItem>? = null
)
