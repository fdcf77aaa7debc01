/*
 * A user's nick, vip and cion values, defaulting to empty and zero.
 */
package cc.syvator.app.data

data class UserBean(
    val nick: String = "",
    val vip: Int = 0,
    val cion: Int = 0
)
