// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: a splash ad. Loads at once; showing shows and ends it at once.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {
    private final ATSplashAdListener listener;

    /**
     * Placement id and timeout are ignored; the SDK uses both when loading.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMs) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(false);
    }

    public void show(Activity activity, ViewGroup container) {
        listener.onAdShow(new ATAdInfo());
        listener.onAdDismiss(new ATAdInfo());
    }
}
