/*
 * Shows mixed reader rows: titles, images loaded with Glide, lock messages with an optional retry
 * button, and an end marker. getItemViewType maps the item's class to a constant, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then casts the
 * holder back to that class. Chapters arrive in batches through addChapters, which keeps
 * chapterNames aligned with items.
 */
package app.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.category.ClickAction
import cc.syvator.app.R
import com.bumptech.glide.Glide

class ComicDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_IMAGE = 2
        const val TYPE_LOCK = 3
        const val TYPE_CHAPTER_END = 4
    }

    val items = ArrayList<ReaderItem>()
    /**
     * Holds one chapter name for each entry in items, at the same index. Changing items directly
     * breaks this pairing.
     */
    val chapterNames = ArrayList<String>()
    /**
     * This is read at bind time, so lock rows bound while it is null keep their retry button
     * hidden until they are bound again.
     */
    var onRetry: (() -> Unit)? = null

    fun addChapters(newItems: List<ReaderItem>, chapterName: String) {
        // For example, with 10 items and 5 new ones, startPos is 10 and rows 10 to 14 are
        // announced as inserted.
        val startPos = this.items.size
        items.addAll(newItems)
        repeat(newItems.size) { chapterNames.add(chapterName) }
        notifyItemRangeInserted(startPos, newItems.size)
    }

    /**
     * Each ReaderItem subclass maps to one type; a new subclass needs a constant here and a layout
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is TitleItem -> TYPE_TITLE
        is ImageItem -> TYPE_IMAGE
        is LockItem -> TYPE_LOCK
        is ChapterEndItem -> TYPE_CHAPTER_END
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast relies on the holder having been created for this item's view type.
        if (item is TitleItem) {
            (holder as TitleHolder).text.text = item.text
        } else if (item is ImageItem) {
            val imageView = (holder as CoverHolder).cover
            Glide.with(imageView).load(item.url).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(imageView)
        } else if (item is LockItem) {
            val lockHolder = holder as LockHolder
            lockHolder.message.text = item.message

            val visibility = if (onRetry != null) View.VISIBLE else View.GONE
            lockHolder.button.visibility = visibility
            lockHolder.button.setOnClickListener(ClickAction(1, onRetry))
        } else {
            if (item is ChapterEndItem) {
                (holder as EndMarkerHolder).text.text = "— 全部看完 —"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TITLE) {
            val view = inflater.inflate(R.layout.item_part_title, parent, false)
            TitleHolder(view)
        } else if (viewType == TYPE_IMAGE) {
            val view = inflater.inflate(R.layout.item_comic_image, parent, false)
            CoverHolder(view)
        } else if (viewType == TYPE_LOCK) {
            val view = inflater.inflate(R.layout.item_lock, parent, false)
            LockHolder(view)
        } else {
            // Every type other than the first three, including TYPE_CHAPTER_END, gets the
            // end-marker layout.
            val view = inflater.inflate(R.layout.item_chapter_end, parent, false)
            EndMarkerHolder(view)
        }
    }
}
