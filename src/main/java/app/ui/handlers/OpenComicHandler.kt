/*
 * Gets a Context from target, through requireContext() for kind 7 or a plain cast otherwise, and
 * passes it with item.id to BookNavigator.openComic; a mismatched kind throws ClassCastException.
 */
package app.ui.handlers

import android.content.Context
import androidx.fragment.app.Fragment
import cc.syvator.app.data.ComicItem
import navigation.BookNavigator

/** 列表里点中一本漫画时打开它的详情页; kind 7 的 target 是 Fragment, 其余是 Activity. */
class OpenComicHandler(private val target: Any, private val kind: Int) : (ComicItem) -> Unit {
    override fun invoke(item: ComicItem) {
        val context = if (kind == 7) (target as Fragment).requireContext() else target as Context
        BookNavigator.openComic(context, item.id)
    }
}
