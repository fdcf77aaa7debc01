package cc.syvator.app.data

/**
 * parsePicList creates these only for entries that carry a "pic" value.
 */
data class PicItem(val pic: String = "")
