package cc.syvator.app.data

import com.google.gson.JsonElement

/**
 * Null or non-array input yields an empty list, and entries without "pic" are dropped.
 */
fun parsePicList(element: JsonElement?): List<PicItem> {
    if (element == null || !element.isJsonArray) return emptyList()
    return element.asJsonArray.mapNotNull { el ->
        val obj = el.asJsonObject
        val pic = obj.get("pic")?.takeUnless { it.isJsonNull }?.asString ?: return@mapNotNull null
        PicItem(pic = pic)
    }
}
