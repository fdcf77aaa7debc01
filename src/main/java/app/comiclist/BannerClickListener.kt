package app.comiclist

import android.view.View
import ads.SplashAdListener

/** 横幅上的角标 (k 0), 上一个 (k 1), 下一个 (k 2) 按钮. */
class BannerClickListener(private val b: SplashAdListener, private val k: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        val action = when (k) {
            0 -> b.container
            1 -> b.requestAd
            else -> b.mode0
        }
        (action as () -> Unit).invoke()
    }
}
