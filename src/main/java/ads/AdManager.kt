/*
 * Decides whether ads may show, and holds the process-wide ad objects. The companion combines the
 * cached app config, the stored ad-free deadline and the current user into one slot check. It
 * starts the SDK once and keeps a single reward video and interstitial for all screens.
 * showRewardVideo only plays what an earlier loadRewardVideo fetched. Instances implement the
 * interstitial and native listener callbacks but change no state.
 */
package ads

import android.app.Activity
import android.content.Context
import app.bootstrap.ApiClient
import app.bootstrap.ConfigStore
import app.callbacks.CallbackAdapter
import cc.syvator.app.data.AdConfig
import cc.syvator.app.data.AdSlot
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeView
import com.anythink.rewardvideo.api.ATRewardVideoAd
import kotlin.jvm.internal.Ref
import settings.AppPrefs

/**
 * Ad rules and the shared ad objects live on the companion; an instance is the (silent) listener
 * of the interstitial and of shown native ads.
 */
class AdManager : ATInterstitialListener, ATNativeEventListener {
    companion object {
        var rewardVideoAd: ATRewardVideoAd? = null
        var interstitialAd: ATInterstitial? = null
        /** Chapters loaded while the interstitial slot was on; the interstitial shows every n of them. */
        var interstitialChapterCount = 0
        /**
         * Set only after ATSDK.init returns, so an init that throws leaves it false and the next
         * call tries again.
         */
        private var sdkStarted = false

        /**
         * Null until ConfigStore holds a config, which makes every slot check false.
         */
        fun getAdConfig(): AdConfig? = ConfigStore.cachedConfig?.ad

        /**
         * True when the ad config is ready, the slot is on with a pid, no ad-free period is running
         * and the user is not a VIP while vip_free is set.
         */
        fun canShowSlot(slot: AdSlot?): Boolean {
            // Without a config no slot may show, whatever the slot itself says.
            val config = getAdConfig() ?: return false
            // adFreeUntil is compared with the wall clock in milliseconds: 0 or any past time lets
            // ads through, and a future deadline blocks every slot. A VIP is blocked only when
            // config.vipFree is on.
            return config.ready && slot?.usable == true && AppPrefs.adFreeUntil() <= System.currentTimeMillis() &&
                !(ApiClient.currentUser?.vip == 1 && config.vipFree)
        }

        fun canShowReward(): Boolean = canShowSlot(getAdConfig()?.reward)

        /** Starts the SDK once, as soon as a ready config is there. */
        fun initSdk(context: Context) {
            val config = getAdConfig()
            if (sdkStarted || config == null || !config.ready) return
            ATSDK.init(context.applicationContext, config.appId, config.appKey)
            sdkStarted = true
        }

        fun loadRewardVideo(activity: Activity) {
            val slot = getAdConfig()?.reward
            if (!canShowSlot(slot)) return
            // The ad object is built once, with the pid of the first call and the application
            // context rather than the activity. Later calls reuse it even if the config's pid has
            // changed.
            if (rewardVideoAd == null) rewardVideoAd = ATRewardVideoAd(activity.applicationContext, slot!!.pid)
            // load runs on every call, also on an existing object, to fetch the next video.
            rewardVideoAd?.load()
        }

        /** Plays the reward video; callback gets whether the reward was earned, false at once when no video is ready. */
        fun showRewardVideo(activity: Activity, callback: (Boolean) -> Unit) {
            val ad = rewardVideoAd
            // Covers a video never created because the slot was off, and one not yet loaded.
            if (ad == null || !ad.isAdReady) {
                callback(false)
                return
            }
            // A fresh BooleanRef for each show, so no guard state carries over from an earlier
            // show.
            ad.setAdListener(CallbackAdapter(callback, Ref.BooleanRef()))
            ad.show(activity)
        }
    }

    /**
     * Interstitial and native events arrive here but change nothing.
     */
    override fun onInterstitialAdLoaded() {
    }

    override fun onInterstitialAdShow(info: ATAdInfo) {
    }

    override fun onInterstitialAdClose(info: ATAdInfo) {
    }

    override fun onAdImpressed(view: ATNativeView, info: ATAdInfo) {
    }
}
