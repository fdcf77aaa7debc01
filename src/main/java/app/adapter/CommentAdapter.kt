/*
 * Binds CommentItem entries to item_comment rows, showing nick, content and a post time relative
 * to now.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R
import cc.syvator.app.data.CommentItem
import java.util.ArrayList
import java.util.Calendar

class CommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val comments = ArrayList<CommentItem>()

  override fun getItemCount(): Int = comments.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val commentHolder = holder as CommentViewHolder
    val item = comments[position]
    commentHolder.nameView.text = item.nick
    commentHolder.contentView.text = item.content

    // addtime is treated as seconds and scaled to milliseconds. For example, if elapsed is 150000
    // ms, then 150000 / 60000 = 2, which gives "2分钟前".
    val time = item.addtime * 1000
    val elapsed = System.currentTimeMillis() - time
    commentHolder.timeView.text = when {
      // A zero or negative timestamp shows no time. A future timestamp gives a negative elapsed,
      // so it lands on "刚刚".
      time <= 0L -> ""
      elapsed < 60000L -> "刚刚"
      elapsed < 3600000L -> "${elapsed / 60000}分钟前"
      elapsed < 86400000L -> "${elapsed / 3600000}小时前"
      else -> {
        val calendar = Calendar.getInstance()
        // Past one day, the text is month-day in the device time zone; MONTH counts from zero,
        // hence the +1.
        calendar.timeInMillis = time
        "${calendar[Calendar.MONTH] + 1}-${calendar[Calendar.DAY_OF_MONTH]}"
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false))
}
