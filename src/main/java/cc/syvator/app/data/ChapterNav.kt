/*
 * Holds a chapter's ids and name; prev and next may be null.
 */
package cc.syvator.app.data

data class ChapterNav(val mid: Int = 0, val cid: Int = 0, val cname: String = "",
                      val prev: NavChapter? = null, val next: NavChapter? = null)
