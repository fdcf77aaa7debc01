/*
 * One class plays two unrelated roles through six untyped fields, which each role casts back to
 * its own types. As a splash listener it runs the load action on load and shows the ad held in the
 * ObjectRef inside the container. On dismiss it runs the finish action. As a banner holder it only
 * stores values that BannerClickListener reads and invokes.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import cc.syvator.app.data.ComicItem
import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import kotlin.jvm.internal.Ref

/**
 * Two roles, picked by the constructor. Splash ad listener: state is the finish guard (BooleanRef),
 * activity the splash screen, adHolder the ObjectRef of the ATSplashAd, container the ad's
 * ViewGroup, requestAd the finish action and mode0 the action run when the ad loads. Home hero
 * banner: state is the comics, activity the subtitle, adHolder the comic click, and container,
 * requestAd and mode0 the badge, prev and next buttons (BannerClickListener 0, 1 and 2).
 */
@Suppress("UNCHECKED_CAST")
class SplashAdListener(
    val state: Any?,
    val activity: Any?,
    val adHolder: Any?,
    val container: Any?,
    val requestAd: Any?,
    val mode0: Any?,
) : ATSplashAdListener {
    /**
     * This constructor only widens its typed arguments to Any?, so they land in the same six
     * fields. Instances built this way must not be registered as splash listeners, because
     * onAdLoaded's casts expect other types.
     */
    constructor(
        top: List<ComicItem>,
        subtitle: String,
        onItem: (ComicItem) -> Unit,
        onBadge: () -> Unit,
        onPrev: () -> Unit,
        onNext: () -> Unit,
    ) : this(top as Any?, subtitle as Any?, onItem as Any?, onBadge as Any?, onPrev as Any?, onNext as Any?)

    /** Cancels the timeout and hides the placeholder (mode0) before the ad shows. */
    override fun onAdLoaded(isTimeout: Boolean) {
        (mode0 as () -> Unit)()
        (adHolder as Ref.ObjectRef<ATSplashAd>).element.show(activity as Activity, container as ViewGroup)
    }

    /**
     * Showing needs no action; leaving the splash waits for onAdDismiss.
     */
    override fun onAdShow(info: ATAdInfo) {
    }

    /** The ad has ended: leave the splash through the finish action. */
    override fun onAdDismiss(info: ATAdInfo) {
        (requestAd as () -> Any?)()
    }
}
