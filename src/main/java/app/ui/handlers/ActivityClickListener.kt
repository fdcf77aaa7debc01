/*
 * One listener class reused by several screens and told apart by kind; it casts activity to the
 * screen that kind belongs to. Kind 6 opens a comment dialog on the detail page, and kind 9 starts
 * a search. Every other kind simply finishes the activity.
 */
package app.ui.handlers

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import cc.syvator.app.ui.DetailActivity
import cc.syvator.app.ui.SearchActivity
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens: 6 详情页写评论, 7 推广页返回,
 * 8 充值页返回, 9 搜索按钮.
 */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            6 -> {
                val detail = activity as DetailActivity
                // With no comic loaded yet, the click does nothing.
                val id = detail.comicInfo?.id ?: return
                val input = EditText(detail)
                AlertDialog.Builder(detail)
                    .setTitle("写评论")
                    .setView(input)
                    .setPositiveButton("发送", InputDialogClickListener(input, detail, id))
                    .setNegativeButton("取消", null)
                    .show()
            }
            9 -> {
                val search = activity as SearchActivity
                val kw = search.binding.input.text.toString().trim()
                // A blank query is ignored after trimming. The search runs in the activity's
                // lifecycleScope, so it ends with the screen.
                if (kw.isNotEmpty()) search.lifecycleScope.launch { searchLoadCoroutine(search, kw) }
            }
            else -> activity.finish()
        }
    }
}
