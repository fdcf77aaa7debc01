/*
 * One callback type whose behaviour depends on kind. Kind 0 handles a chapter purchase result,
 * kind 1 reloads a picked chapter, and any other kind grants ad-free time after a reward. The
 * value is cast to the type that kind expects, so passing another type throws ClassCastException.
 */
package app.ui.handlers

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.bootstrap.ConfigStore
import settings.AppPrefs
import cc.syvator.app.R
import cc.syvator.app.data.ChapterItem
import cc.syvator.app.ui.ReaderActivity
import com.anythink.banner.api.ATBannerView

class ReaderResultHandler(
    private val activity: ReaderActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val bought = value as Boolean
                if (bought) {
                    // If chapterId is null, nothing happens. Otherwise the chapter is dropped from
                    // loadedChapters so loadChapter fetches it again.
                    activity.chapterId?.let {
                        activity.loadedChapters.remove(it)
                        activity.ended = false
                        activity.loadChapter(it)
                    }
                } else {
                    Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show()
                }
            }

            1 -> {
                val item = value as ChapterItem
                activity.reloadChapter(item.id)
            }

            else -> {
                val success = value as Boolean
                if (success) {
                    // Missing config or ad settings count as 0 minutes, which skips the extension.
                    val minutes = ConfigStore.cachedConfig?.ad?.freeMinutes ?: 0
                    if (minutes > 0) {
                        val now = System.currentTimeMillis()
                        var until = AppPrefs.adFreePrefs.getLong("until", 0)
                        // Expired time restarts from now; unexpired time stacks. With 5 minutes
                        // left and minutes 30, until ends 35 minutes ahead; if expired, it ends 30
                        // minutes after now.
                        if (until < now) until = now
                        until += minutes * 60_000L
                        AppPrefs.adFreePrefs.edit().putLong("until", until).apply()
                    }
                    // This toast is shown on success even when minutes is 0.
                    Toast.makeText(activity, activity.getString(R.string.free_hint, minutes), Toast.LENGTH_LONG).show()
                    // Destroys the banner, drops its reference and empties its container before
                    // hiding the container.
                    activity.bannerAd?.let {
                        (it.anyAd as ATBannerView?)?.destroy()
                        it.anyAd = null
                        (it.container as ViewGroup).removeAllViews()
                    }
                    activity.binding.bannerContainer.visibility = View.GONE
                    activity.refreshAdFreeBar()
                } else {
                    Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
