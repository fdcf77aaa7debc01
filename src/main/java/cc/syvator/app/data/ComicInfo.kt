/*
 * Holds one comic's full details as Gson reads them, mapping the keys state_text and first_cid
 * onto Kotlin names.
 */
package cc.syvator.app.data

import com.google.gson.annotations.SerializedName

data class ComicInfo(
    val id: Int = 0,
    val name: String = "",
    val cover: String = "",
    val banner: String = "",
    val author: String = "",
    val intro: String = "",
    @SerializedName("state_text") val stateText: String = "",
    @SerializedName("first_cid") val firstCid: Int = 0,
    val chapters: List<ChapterItem>? = null
)
