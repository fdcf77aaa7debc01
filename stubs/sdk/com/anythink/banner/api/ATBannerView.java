// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: a banner view. Loading loads and shows it at once.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real SDK loads the ad for this placement.
     */
    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onBannerLoaded();
        listener.onBannerShow(new ATAdInfo());
    }

    public void destroy() {
    }
}
