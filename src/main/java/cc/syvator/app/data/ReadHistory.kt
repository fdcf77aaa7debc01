/*
 * Holds one reading-history entry, with Gson reading the chapterName field from chapter_name.
 */
package cc.syvator.app.data

import com.google.gson.annotations.SerializedName

data class ReadHistory(
    val mid: Int = 0,
    val name: String = "",
    val cover: String = "",
    val cid: Int = 0,
    @SerializedName("chapter_name") val chapterName: String = "",
    val ts: Long = 0L
)
