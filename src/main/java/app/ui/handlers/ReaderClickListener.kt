/*
 * Routes a reader control click by its action code: 0 closes the reader, 1 plays a reward video, 2
 * opens the chapter list, 3 opens the previous chapter and any other value opens the next one.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.syvator.app.R
import ads.AdManager
import app.detail.ChapterDialog
import cc.syvator.app.ui.ReaderActivity

class ReaderClickListener(
    private val activity: ReaderActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // prevChapterId holds the previous chapter id and nextChapterId the next one. Each is 0 when
        // there is no such chapter.
        when (action) {
            0 -> activity.finish()
            1 -> AdManager.showRewardVideo(activity, ReaderResultHandler(activity, 2))
            2 -> {
                // The reader bar is hidden even when mediaId is not positive, and in that case no
                // dialog opens.
                activity.binding.readerBar.visibility = View.GONE
                if (activity.mediaId > 0) {
                    ChapterDialog(
                        activity,
                        activity.mediaId,
                        activity.bookName,
                        activity.currentChapterId,
                        activity.lifecycleScope,
                        ReaderResultHandler(activity, 1)
                    ).show()
                }
            }
            // Each neighbour id is passed with a different string resource: first-chapter for
            // previous, last-chapter for next.
            3 -> activity.openNeighbourChapter(activity.prevChapterId, R.string.msg_first_chapter)
            else -> activity.openNeighbourChapter(activity.nextChapterId, R.string.msg_last_chapter)
        }
    }
}
