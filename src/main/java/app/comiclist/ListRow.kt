/*
 * Banner and ad rows carry no data, so one object of each serves every such row.
 */
package app.comiclist

/** ComicListAdapter 的行: 横幅, 漫画 (ComicListEntry) 或原生广告. */
sealed class ListRow

object BannerRow : ListRow()

object AdRow : ListRow()
