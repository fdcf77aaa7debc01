/*
 * Holds one comment's id, nick, content, zan count and Long addtime.
 */
package cc.syvator.app.data

data class CommentItem(val id: Int = 0, val nick: String = "", val content: String = "",
                       val zan: Int = 0, val addtime: Long = 0)
