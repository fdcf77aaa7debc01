// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: a loaded native ad. Rendering puts the view in the container; preparing counts as shown.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private ATNativeEventListener listener;

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial();
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdContainer(ATNativeView container, View view) {
        container.addView(view);
    }

    /**
     * The views in info are ignored; the SDK wires clicks to them.
     */
    public void prepare(ATNativeView container, ATNativePrepareInfo info) {
        if (listener != null) listener.onAdImpressed(container, new ATAdInfo());
    }
}
