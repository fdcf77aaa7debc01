// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: splash ad callbacks.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;

public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);

    void onAdShow(ATAdInfo info);

    void onAdDismiss(ATAdInfo info);
}
