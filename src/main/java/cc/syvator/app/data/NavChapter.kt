package cc.syvator.app.data

/**
 * Every field has a default, so an instance can be built without arguments.
 */
data class NavChapter(val id: Int = 0, val name: String = "")
