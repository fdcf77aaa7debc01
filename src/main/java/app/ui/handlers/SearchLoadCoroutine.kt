/*
 * Searches comics by name on the IO dispatcher and hands the resulting list to the result adapter;
 * a null response shows an empty list.
 */
package app.ui.handlers

import cc.syvator.app.ui.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cc.syvator.app.data.ListsData

suspend fun searchLoadCoroutine(activity: SearchActivity, keyword: String) {
    val resp = withContext(Dispatchers.IO) {
        task<ListsData?>(FetchByNameTask(keyword, null))(this)
    }
    val items = resp?.list ?: emptyList()
    activity.resultAdapter.updateItems(items, 0, null)
}
