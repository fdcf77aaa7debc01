/*
 * Loads a comic's details on the IO dispatcher and fills the detail screen with them, then starts
 * the related and comment loads and sets up the chapter list. A failed load closes the activity
 * instead.
 */
package app.ui.handlers

import android.content.Intent
import android.widget.Toast
import cc.syvator.app.ui.DetailActivity
import cc.syvator.app.ui.ReaderActivity
import com.bumptech.glide.Glide
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.BookNavigator
import cc.syvator.app.data.ComicInfo

suspend fun detailLoadCoroutine(activity: DetailActivity, comicId: Int) {
    val info = withContext(Dispatchers.IO) {
        task<ComicInfo?>(FetchComicInfoTask(comicId, null))(this)
    }
    // With no info the screen has nothing to show, so it closes after the toast and nothing below
    // runs.
    if (info == null) {
        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show()
        activity.finish()
        return
    }
    activity.comicInfo = info
    activity.binding.name.text = info.name
    activity.binding.meta.text = "${info.author} · ${info.stateText} · ${info.chapters?.size ?: 0}话"
    activity.binding.intro.text = info.intro
    Glide.with(activity.binding.cover).load(info.cover).into(activity.binding.cover)
    Glide.with(activity.binding.banner).load(info.banner).into(activity.binding.banner)

    activity.binding.btnRead.setOnClickListener(ComicClickListener(info, activity))
    activity.binding.btnFav.setOnClickListener(ComicClickListener(activity, info))

    // From here comicId is the id in the loaded info, and it shadows the parameter.
    val comicId = info.id
    // Both loads run in the activity's lifecycleScope alongside each other and are cancelled when
    // the activity is destroyed.
    activity.lifecycleScope.launch { RelatedLoader(activity, comicId) }
    activity.lifecycleScope.launch { commentLoadCoroutine(activity, comicId) }
    val chapters = info.chapters.orEmpty()
    val chapterAdapter = ChapterAdapter(chapters) { item ->
        BookNavigator.visit(activity, info.name, info.id, item.id, info.cover)
    }
    activity.binding.chapters.adapter = chapterAdapter
}
