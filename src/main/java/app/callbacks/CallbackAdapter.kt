package app.callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoListener
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * One adapter serves two roles. The two fields are cast differently per role: the container
 * and the ATBannerView for the reader's banner (also read as container and anyAd), a Boolean
 * function and BooleanRef for rewarded video.
 */
class CallbackAdapter(@JvmField var callbackTarget: Any?, @JvmField var requestState: Any?) : ATRewardVideoListener {
    constructor() : this(null, null)
    var anyAd: Any? get() = requestState; set(value) { requestState = value }
    val container: Any? get() = callbackTarget

    override fun onRewardedVideoAdFailed(error: AdError) {
    }

    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo) {
    }

    /**
     * This only records the reward. The result is delivered when the ad closes.
     */
    override fun onReward(info: ATAdInfo) {
        val ref = requestState as Ref.BooleanRef
        ref.element = true
    }

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo) {
    }

    /**
     * A playback failure reports false without looking at the reward flag.
     */
    override fun onRewardedVideoAdPlayFailed(error: AdError, info: ATAdInfo) {
        (callbackTarget as kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>).invoke(false)
    }

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo) {
    }

    /**
     * Reports whether onReward fired before the close, then loads the next ad.
     */
    override fun onRewardedVideoAdClosed(info: ATAdInfo) {
        (callbackTarget as kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>).invoke((requestState as Ref.BooleanRef).element)
        ads.AdManager.rewardVideoAd?.load()
    }
}
