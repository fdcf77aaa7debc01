/*
 * Shows a chapter of a book as a vertical list of pages and runs banner, interstitial and
 * reward-video ads around the reading. onCreate reads the book and chapter from the intent, wires
 * the list, bars and ads, and only then starts the first chapter load. Chapter loads run as
 * ReaderLoadChapterTask in lifecycleScope, and they are guarded by the loading flag and the
 * loadedChapters set. The handler classes get this activity and share its internal and public
 * fields. The ad-free bar is rebuilt in both onCreate and onResume.
 */
package cc.syvator.app.ui

import reward.RewardAction
import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.CallbackAdapter
import app.detail.ComicDetailAdapter
import app.monitor.AdCallbackHandler
import app.ui.handlers.NightModeToggle
import app.ui.handlers.ReaderClickListener
import app.ui.handlers.ReaderLoadChapterTask
import app.ui.handlers.ReaderScrollListener
import app.ui.handlers.ReaderTapListener
import app.ui.handlers.ReaderTouchInterceptor
import ads.AdManager
import cc.syvator.app.R
import cc.syvator.app.databinding.ActivityReaderBinding
import com.anythink.banner.api.ATBannerView
import com.anythink.interstitial.api.ATInterstitial
import settings.AppPrefs

class ReaderActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun updateTitle(activity: ReaderActivity, l: String) {
            // Blank titles and repeats of the current title are ignored, so the toolbar changes
            // only when a different chapter name arrives. The book name then moves into the
            // subtitle, which onCreate leaves null.
            if (!l.isBlank() && l != activity.chapterTitle) {
                activity.chapterTitle = l
                activity.binding.toolbar.title = l
                activity.binding.toolbar.subtitle = activity.bookName
            }
        }
    }

    lateinit var binding: ActivityReaderBinding
    /**
     * bannerAd keeps the banner's CallbackAdapter so that onDestroy can release the banner view.
     * ended and currentPage are reset whenever reading restarts.
     */
    internal var mediaId = 0; internal var currentPage = 0; internal var loading = false; internal var ended = false; internal var bannerAd: CallbackAdapter? = null
    var chapterId: Int? = null
    var prevChapterId = 0; var nextChapterId = 0; var currentChapterId = 0

    val adapter = ComicDetailAdapter()
    /**
     * Any chapter id in this set makes loadChapter return without loading. Insertion order is kept
     * and duplicates are dropped.
     */
    val loadedChapters = LinkedHashSet<Int>()
    var bookName = ""; var coverUrl = ""; var chapterTitle = ""
    fun updateTitle(l: String) { updateTitle(this, l) }

    /**
     * A chapter id of zero or less shows the message and keeps the reader bar; otherwise the bar is
     * hidden and reading restarts at that chapter.
     */
    fun openNeighbourChapter(chapterId: Int, messageRes: Int) { if (chapterId <= 0) { Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show(); return }; binding.readerBar.visibility = View.GONE; reloadChapter(chapterId) }
    /**
     * The adapter data and loadedChapters must be emptied before loadChapter runs. If
     * loadedChapters still held the target id, the call would return at once and leave an empty
     * list.
     */
    fun reloadChapter(chapter: Int) { adapter.chapterNames.clear(); adapter.items.clear(); adapter.notifyDataSetChanged(); loadedChapters.clear(); ended = false; currentPage = 0; loadChapter(chapter); binding.list.scrollToPosition(0) }
    /**
     * The method returns early for an already loaded chapter or while another load is running.
     * loading is set before the coroutine starts, so a second call in the same frame is rejected.
     */
    fun loadChapter(chapter: Int) { if (chapter in loadedChapters || loading) return; loading = true; binding.progress.visibility = View.VISIBLE; currentPage = 0; lifecycleScope.launch { ReaderLoadChapterTask(this@ReaderActivity, chapter).run() } }
    /**
     * The bar has three states, checked in order. If adFreeUntil is later than now, it shows the
     * lifetime or remaining-minutes text with no click. Otherwise, if a reward ad can show, it
     * offers watching for config.freeMinutes, or 0 when there is no config, with click code 1.
     * Otherwise it is hidden. For example, an expired period with freeMinutes 30 shows the watch
     * offer for 30.
     */
    internal fun refreshAdFreeBar() { binding.adFreeBar.apply { if (AppPrefs.adFreeUntil() > System.currentTimeMillis()) { visibility = View.VISIBLE; text = if (AppPrefs.adFreeLifetime()) getString(R.string.promote_state_lifetime) else getString(R.string.ad_reward_remaining, AppPrefs.adFreeMinutesLeft()); setOnClickListener(null) } else if (AdManager.canShowReward()) { visibility = View.VISIBLE; val config = AdManager.getAdConfig(); text = getString(R.string.ad_reward_watch_free, config?.freeMinutes ?: 0); setOnClickListener(ReaderClickListener(this@ReaderActivity, 1)) } else visibility = View.GONE } }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityReaderBinding.inflate(layoutInflater); setContentView(binding.root)
        mediaId = intent.getIntExtra("mid", 0)
        bookName = intent.getStringExtra("name") ?: ""
        coverUrl = intent.getStringExtra("cover") ?: ""
        // A cid of 0, whether absent or explicit, opens no chapter; see the last line of onCreate.
        val intExtra = intent.getIntExtra("cid", 0)
        binding.toolbar.title = bookName; binding.toolbar.subtitle = null
        binding.toolbar.setNavigationOnClickListener(ReaderClickListener(this, 0))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(ReaderScrollListener(this))
        val detector = GestureDetector(this, ReaderTapListener(this))
        binding.list.addOnItemTouchListener(ReaderTouchInterceptor(detector))
        binding.barCatalog.setOnClickListener(ReaderClickListener(this, 2))
        binding.barPrev.setOnClickListener(ReaderClickListener(this, 3))
        binding.barNext.setOnClickListener(ReaderClickListener(this, 4))
        binding.barNight.setOnClickListener(NightModeToggle())
        // This local adapter shadows the adapter field, which is why the reward setup below writes
        // this.adapter.
        val adapter = CallbackAdapter()
        adapter.callbackTarget = binding.bannerContainer
        // The pid is null when there is no config, no banner slot, or the slot is refused. In that
        // case no banner view is made, but bannerAd is still stored.
        val bannerPid = AdManager.getAdConfig()?.banner?.takeIf { AdManager.canShowSlot(it) }?.pid
        if (bannerPid != null) {
            val bannerView = ATBannerView(this)
            bannerView.setPlacementId(bannerPid)
            bannerView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bannerView.setBannerAdListener(AdCallbackHandler(adapter))
            // The container is emptied first, so it holds only this one banner view.
            with(binding.bannerContainer) { removeAllViews(); addView(bannerView) }
            // requestState keeps the view so that onDestroy can destroy it.
            adapter.requestState = bannerView
            bannerView.loadAd()
        }
        bannerAd = adapter
        val interstitialSlot = AdManager.getAdConfig()?.interstitial
        if (AdManager.canShowSlot(interstitialSlot)) {
            // The interstitial is stored on AdManager and created only once. Every later onCreate
            // only calls load on it again.
            if (AdManager.interstitialAd == null) {
                AdManager.interstitialAd = ATInterstitial(applicationContext, interstitialSlot!!.pid).apply {
                    setAdListener(AdManager())
                }
            }
            AdManager.interstitialAd?.load()
        }
        AdManager.loadRewardVideo(this)
        if (AdManager.canShowSlot(AdManager.getAdConfig()?.reward)) {
            // This is the ComicDetailAdapter field. Its onRetry is set only when the reward slot
            // may show.
            this.adapter.onRetry = RewardAction(this, 1)
        }
        refreshAdFreeBar()
        if (intExtra > 0) loadChapter(intExtra)
    }

    override fun onDestroy() {
        // The cast to ViewGroup relies on callbackTarget having been set to bannerContainer in
        // onCreate.
        bannerAd?.let { b -> (b.requestState as ATBannerView?)?.destroy(); b.requestState = null; (b.callbackTarget as ViewGroup).removeAllViews() }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The ad-free state is rebuilt each time the activity returns to the foreground, so the
        // remaining minutes are recomputed.
        refreshAdFreeBar()
    }
}
