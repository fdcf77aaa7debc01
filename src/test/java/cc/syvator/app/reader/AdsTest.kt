/*
 * Checks the reader's ad slots under the config the server seeds: the banner, an interstitial
 * after a count of loaded chapters, a reward video that grants ad-free minutes, and no ads during
 * an ad-free period or for a VIP user. Every test starts from bootWithConfig, which saves the
 * config and clears AdManager's counter and ad objects. Those singletons would otherwise carry
 * over between tests. Interstitial shows are counted by replacing the listener on
 * AdManager.interstitialAd.
 */
package cc.syvator.app.reader

import ads.AdManager
import ads.AdPool
import android.view.View
import cc.syvator.app.R
import cc.syvator.app.testing.Stub
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.AppPrefs

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun boot() = bootWithConfig()

    @Test
    fun bannerShowsAndInterstitialEveryNthLoadedChapter() {
        val a = openReader(1, 101)
        assertTrue(a.binding.bannerContainer.getChildAt(0) is ATBannerView)
        var shown = 0
        // The listener is swapped in after the reader has opened, so only shows caused by the
        // presses below are counted.
        AdManager.interstitialAd!!.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {}
            override fun onInterstitialAdShow(info: ATAdInfo) { shown++ }
            override fun onInterstitialAdClose(info: ATAdInfo) {}
        })
        // the seed config has interstitial n = 2: chapters 1 and 3 show nothing, 2 and 4 show it
        val seen = listOf(a.binding.barNext, a.binding.barPrev, a.binding.barNext).map { a.press(it); shown }
        assertEquals(listOf(1, 1, 2), seen)
    }

    @Test
    fun rewardVideoGrantsFreeMinutesAndRemovesTheBanner() {
        val a = openReader(1, 101)
        assertEquals(a.getString(R.string.ad_reward_watch_free, 30), a.binding.adFreeBar.text.toString())
        a.binding.adFreeBar.performClick()
        // A lower bound of 29 minutes leaves slack for the time between the click and the check,
        // while still proving that about 30 minutes were granted.
        assertTrue(AppPrefs.adFreeUntil() > System.currentTimeMillis() + 29 * 60_000)
        assertEquals(0, a.binding.bannerContainer.childCount)
        assertEquals(a.getString(R.string.ad_reward_remaining, 30), a.binding.adFreeBar.text.toString())
    }

    @Test
    fun adFreePeriodAndVipFreeShowNoAds() {
        // 600_000 ms is ten minutes, which is why the bar below reads 10.
        AppPrefs.adFreePrefs.edit().putLong("until", System.currentTimeMillis() + 600_000).commit()
        val a = openReader(1, 101)
        assertEquals(0, a.binding.bannerContainer.childCount)
        assertNull(AdManager.interstitialAd)
        assertNull(a.adapter.onRetry)
        assertEquals(a.getString(R.string.ad_reward_remaining, 10), a.binding.adFreeBar.text.toString())
        AdPool.ads.add(NativeAd())
        AdPool.preload(a)
        // Even with an ad queued, preload during the ad-free period leaves the pool empty.
        assertTrue(AdPool.ads.isEmpty())

        // Clearing the ad-free prefs first means any ads missing below are due to the VIP session
        // alone.
        AppPrefs.adFreePrefs.edit().clear().commit()
        Stub.login("vipreader", "secret1") // a stored session: the next start knows the VIP before the splash ad
        assertEquals(View.VISIBLE, Stub.launch().first.binding.placeholder.visibility) // no splash ad
        val b = openReader(1, 101)
        assertEquals(0, b.binding.bannerContainer.childCount)
        assertNull(AdManager.interstitialAd)
    }
}
