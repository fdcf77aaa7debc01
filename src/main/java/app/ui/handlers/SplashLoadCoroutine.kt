/*
 * Drives the splash screen: bootstrap and settings load on the IO dispatcher, the settings are
 * saved and the splash text and ad SDK set up, then a splash ad is requested, or the app proceeds
 * at once when its slot can't be shown. The ad listener gets SplashCallback mode 0 and the request
 * callback gets mode 1.
 */
package app.ui.handlers

import ads.AdActionCallback
import ads.AdManager
import ads.SplashAdListener
import app.bootstrap.ConfigStore
import cc.syvator.app.ui.SplashActivity
import com.anythink.splashad.api.ATSplashAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cc.syvator.app.data.AppConfig
import cc.syvator.app.data.UserInfoResp
import app.bootstrap.ApiClient

suspend fun splashLoadCoroutine(activity: SplashActivity) {
    withContext(Dispatchers.IO) {
        task<Unit>(LoadBootstrapTask(null))(this)
    }
    val settings = withContext(Dispatchers.IO) {
        // A stored session's user is loaded first, so the ad rules know a VIP from the splash ad on.
        if (ApiClient.hasSession()) task<UserInfoResp?>(FetchUserInfoTask(null))(this)
        task<AppConfig?>(FetchSettingsTask(null))(this)
    }
    settings?.let { newConfig ->
        ConfigStore.saveConfig(newConfig)
        val title = ConfigStore.cachedConfig?.splashText?.takeIf { it.isNotBlank() } ?: "加载中…"
        activity.binding.splashText.text = title
        AdManager.initSdk(activity)
    }

    // The IO waits can outlast the activity, so a finishing or destroyed screen stops here before
    // any ad work.
    if (activity.isFinishing || activity.isDestroyed) return

    val container = activity.binding.adContainer
    val mode0 = SplashCallback(activity, 0)
    val mode1 = SplashCallback(activity, 1)

    val slot = AdManager.getAdConfig()?.splash
    if (!AdManager.canShowSlot(slot)) {
        mode1()
        return
    }

    val loadFailed = Ref.BooleanRef()
    val requestAd = AdActionCallback(0, loadFailed, mode1)

    val slotConfig = slot!!
    // A positive n is used as the load timeout, so 3000 stays 3000, while 0 or less falls back to
    // 5000.
    val timeout = if (slotConfig.n > 0) slotConfig.n else 5000
    // The listener gets the ad through this ref, which is filled once the ad is created.
    val adRef = Ref.ObjectRef<ATSplashAd>()
    val ad = ATSplashAd(
        activity,
        slotConfig.pid,
        SplashAdListener(loadFailed, activity, adRef, container, requestAd, mode0),
        timeout,
    )
    adRef.element = ad
    ad.loadAd()
}
