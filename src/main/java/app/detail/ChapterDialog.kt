/*
 * Loads a comic's chapters in the background and lists them in a dialog through a ChapterAdapter.
 * onCreate shows a progress view and fetches on the IO dispatcher. Back in the lifecycle scope, it
 * hides the progress view, stores the chapters, lets updateList copy them into the adapter in the
 * order set by reversed, and scrolls to the selected row. The adapter reads selectedId from this
 * dialog to pick the highlighted row.
 */
package app.detail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comiclist.ItemClickListener
import app.ui.handlers.ReaderResultHandler
import cc.syvator.app.R
import cc.syvator.app.data.ChapterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import app.ui.handlers.FetchComicInfoTask
import app.ui.handlers.task
import cc.syvator.app.data.ComicInfo

class ChapterDialog(
    context: Context, 
    val comicId: Int,
    val comicName: String, 
    val selectedId: Int, 
    val scope: LifecycleCoroutineScope, 
    val onSelect: ReaderResultHandler
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar) {

    val adapter = ChapterAdapter(this)
    /**
     * When true, updateList shows chapters in fetched order, and when false it shows them
     * reversed.
     */
    var reversed = true
    var chapters: List<ChapterItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_chapters)

        findViewById<TextView>(R.id.chapter_dialog_title).text = comicName

        val chapterList = findViewById<RecyclerView>(R.id.chapter_list)
        chapterList.layoutManager = LinearLayoutManager(context)
        chapterList.adapter = this.adapter

        val closeBtn = findViewById<TextView>(R.id.chapter_close)
        closeBtn.setOnClickListener(ItemClickListener(6, this, closeBtn))

        val progressBar = findViewById<View>(R.id.chapter_progress)
        progressBar.visibility = View.VISIBLE

        scope.launch {
            val info = withContext(Dispatchers.IO, task<ComicInfo?>(FetchComicInfoTask(comicId, null)))
            progressBar.visibility = View.GONE
            // A null result leaves an empty list, so the dialog shows no rows.
            chapters = info?.chapters ?: emptyList()
            updateList()

            // The search runs on the adapter's list, so the position already reflects the current
            // ordering.
            val pos = adapter.getItems().indexOfFirst { it.id == selectedId }
            if (pos >= 0) {
                val layoutManager = findViewById<RecyclerView>(R.id.chapter_list).layoutManager as LinearLayoutManager
                // Places the selected row 200 pixels below the top edge of the list, not flush
                // with it.
                layoutManager.scrollToPositionWithOffset(pos, 200)
            }
        }
    }

    fun updateList() {
        val result: List<ChapterItem> = if (reversed) {
            chapters
        } else {
            if (chapters.size <= 1) {
                chapters.toList()
            } else {
                chapters.toMutableList().also { Collections.reverse(it) }
            }
        }
        adapter.getItems().run {
            clear()
            addAll(result)
        }
        adapter.notifyDataSetChanged()
    }
}
