/*
 * Holds one comic summary; lastchapter keeps its JSON key as is, while state_text and last_cid are
 * renamed.
 */
package cc.syvator.app.data

import com.google.gson.annotations.SerializedName

data class ComicItem(
    val id: Int = 0,
    val name: String = "",
    val cover: String = "",
    val author: String = "",
    val intro: String = "",
    @SerializedName("state_text") val stateText: String = "",
    val lastchapter: String = "",
    @SerializedName("last_cid") val lastCid: Int = 0
)
