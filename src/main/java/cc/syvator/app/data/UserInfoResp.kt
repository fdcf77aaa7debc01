/*
 * Either field may be null, so callers must check both before use.
 */
package cc.syvator.app.data

data class UserInfoResp(
    val user: UserBean? = null,
    val book: List<ShelfBook>? = null
)
