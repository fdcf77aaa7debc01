/*
 * One shelf book with ids, title and cover, where Gson reads readName from read_name.
 */
package cc.syvator.app.data

import com.google.gson.annotations.SerializedName

data class ShelfBook(
    val mid: Int = 0,
    val cid: Int = 0,
    val bname: String = "",
    val cover: String = "",
    @SerializedName("read_name") val readName: String = ""
)
