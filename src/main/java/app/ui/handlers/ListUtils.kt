/*
 * Reads the category fragment's area id and tag name anew on every load call and passes them to
 * ApiClient.fetchLists.
 */
package app.ui.handlers

import app.bootstrap.ApiClient
import app.category.CategoryFragment
import cc.syvator.app.data.ListsData

object ListUtils {
    /** 分类页的查询: 当前地区和标签; 阻塞, 在 IO 线程上调用. */
    internal class ListsBuilder(private val fragment: CategoryFragment) {
        fun load(): ListsData? = ApiClient.fetchLists(fragment.areaId, fragment.tagName)
    }
}
