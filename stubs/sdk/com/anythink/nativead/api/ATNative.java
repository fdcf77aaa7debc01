// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: a native ad loader. A request loads one ad at once.
package com.anythink.nativead.api;

import android.content.Context;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private NativeAd ad;

    /**
     * The placement id is ignored, unlike the SDK, which loads for it.
     */
    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        ad = new NativeAd();
        listener.onNativeAdLoaded();
    }

    /** Hands out the loaded ad once. */
    public NativeAd getNativeAd() {
        NativeAd loaded = ad;
        ad = null;
        return loaded;
    }
}
