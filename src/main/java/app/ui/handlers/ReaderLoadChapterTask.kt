/*
 * Loads one chapter on the IO dispatcher and appends its pages to the reader adapter, choosing
 * what to show by the payload's code. A successful load updates the current, previous and next
 * chapter ids, records read history and may show an interstitial. It also sets currentPage to the
 * next id, which the scroll listener loads from. Codes 109, 401 and any other non-zero code set
 * ended, so no further chapter is fetched; all but 401 append a notice.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import ads.AdManager
import cc.syvator.app.data.ReadHistoryStore
import app.detail.ChapterEndItem
import app.detail.ReaderItem
import app.detail.ImageItem
import app.detail.LockItem
import app.detail.TitleItem
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.ReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cc.syvator.app.data.ChapterRead

class ReaderLoadChapterTask(
    private val activity: ReaderActivity,
    private val chapterId: Int,
) {

    suspend fun run() {
        val payload = withContext(Dispatchers.IO) {
            task<ChapterRead?>(FetchChapterReadTask(chapterId, null))(this)
        }
        // Progress and the loading flag are cleared before the null check, so a failed fetch
        // leaves ended untouched and a later scroll can try again.
        activity.binding.progress.visibility = View.GONE
        activity.loading = false
        if (payload == null) return
        activity.loadedChapters.add(chapterId)
        val adapter = activity.adapter
        val pics = payload.pics
        val nav = payload.nav
        val code = payload.code
        val msg = payload.message
        when (code) {
            0 -> {
                val ni = mutableListOf<ReaderItem>()
                nav?.cname?.let { ni.add(TitleItem(it)) }
                pics.forEach { ni.add(ImageItem(it.pic)) }
                adapter.addChapters(ni, nav?.cname.orEmpty())
                activity.updateTitle(nav?.cname.orEmpty())
                activity.chapterId = null
                activity.currentChapterId = chapterId
                activity.prevChapterId = nav?.prev?.id ?: 0
                activity.nextChapterId = nav?.next?.id ?: 0
                ReadHistoryStore.record(
                    activity.mediaId,
                    activity.bookName,
                    activity.coverUrl,
                    chapterId,
                    nav?.cname.orEmpty(),
                )
                val cfg = AdManager.getAdConfig()
                val si = cfg?.interstitial
                // The counter only grows when the slot is allowed. With n = 3 the ad shows at
                // counts 3, 6, 9; n of 0 or less shows it at every chapter. If the ad is not ready
                // it is only loaded, so that chapter passes without one.
                if (AdManager.canShowSlot(si)) {
                    AdManager.interstitialChapterCount++
                    // show the interstitial once every n loaded chapters
                    if (si!!.n <= 0 || AdManager.interstitialChapterCount % si.n == 0) {
                        AdManager.interstitialAd?.let { ad ->
                            if (!ad.isAdReady) ad.load() else ad.show(activity)
                        }
                    }
                }
                // A missing next chapter gives 0, which marks the end and appends a
                // ChapterEndItem.
                activity.currentPage = nav?.next?.id ?: 0
                if (activity.currentPage <= 0) {
                    activity.ended = true
                    adapter.addChapters(listOf(ChapterEndItem()), activity.chapterTitle)
                }
            }
            // preview limit reached: show the free pages followed by a lock notice
            109 -> {
                val pi = mutableListOf<ReaderItem>()
                nav?.cname?.let { pi.add(TitleItem(it)) }
                pics.forEach { pi.add(ImageItem(it.pic)) }
                pi.add(LockItem(msg ?: "试读结束"))
                adapter.addChapters(pi, nav?.cname.orEmpty())
                activity.chapterId = chapterId
                activity.ended = true
            }
            // login required
            401 -> {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.ended = true
            }
            else -> {
                // The fallback text differs between an empty reader and one that already holds
                // pages.
                if (adapter.items.size == 0) {
                    adapter.addChapters(listOf(LockItem(msg ?: "无法阅读")), "")
                } else {
                    adapter.addChapters(listOf(LockItem(msg ?: "下一话无法加载")), "")
                }
                activity.ended = true
            }
        }
    }
}
