/*
 * Pool of native feed ads. Each refill issues one request through a new ATNative, and
 * AdCallbackHandler adds the result to ads, from which list rows take theirs. When the ad rules
 * forbid the native slot, refill empties the pool so no leftover ad is shown.
 */
package ads

import android.content.Context
import app.monitor.AdCallbackHandler
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.NativeAd

/** Loaded native ads for the list's ad rows; each row takes one and asks for a refill. */
object AdPool {
    @JvmField val ads = mutableListOf<NativeAd>()
    /** The loader of the last request; AdCallbackHandler moves its ad into [ads]. */
    @JvmField var atNative: ATNative? = null

    fun preload(context: Context) = refill(context)

    /** Requests one more native ad; while the native slot may not show, the pool is emptied instead. */
    fun refill(context: Context) {
        val slot = AdManager.getAdConfig()?.nativeFeed
        if (!AdManager.canShowSlot(slot)) {
            ads.clear()
            return
        }
        // Each call replaces atNative, so only the newest loader stays referenced.
        atNative = ATNative(context.applicationContext, slot!!.pid, AdCallbackHandler(null))
        atNative?.makeAdRequest()
    }
}
