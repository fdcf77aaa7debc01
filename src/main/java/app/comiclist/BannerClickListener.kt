/*
 * Maps kind to one of the banner's stored actions and invokes it; any kind other than 0 or 1 runs
 * the next action.
 */
package app.comiclist

import android.view.View
import ads.SplashAdListener

/** 横幅上的角标 (kind 0), 上一个 (kind 1), 下一个 (kind 2) 按钮. */
class BannerClickListener(private val banner: SplashAdListener, private val kind: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        val action = when (kind) {
            0 -> banner.container
            1 -> banner.requestAd
            else -> banner.mode0
        }
        (action as () -> Unit).invoke()
    }
}
