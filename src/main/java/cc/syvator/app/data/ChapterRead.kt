/*
 * The secondary constructor copies code, msg and chapter from an ApiResp and turns its JSON data
 * into pics with parsePicList.
 */
package cc.syvator.app.data

import com.google.gson.JsonElement

/** 一话的阅读结果: data 是图片列表, chapter 是前后话导航, code 109 时 pics 是试读页. */
data class ChapterRead(val code: Int, val message: String?, val pics: List<PicItem>, val nav: ChapterNav?) {
    constructor(resp: ApiResp<JsonElement>) : this(resp.code, resp.msg, parsePicList(resp.data), resp.chapter)
}
