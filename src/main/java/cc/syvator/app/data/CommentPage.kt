/*
 * One page of comments with a total; page defaults to 1.
 */
package cc.syvator.app.data

data class CommentPage(val total: Int = 0, val page: Int = 1, val list: List<CommentItem>? = null)
