// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: a reward video. Loads at once; showing plays it to the end, grants the reward and closes it.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;
    private boolean ready;

    /**
     * The placement id is ignored here; the real SDK loads the reward video for that placement.
     */
    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        if (listener != null) listener.onRewardedVideoAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        listener.onRewardedVideoAdPlayStart(new ATAdInfo());
        listener.onRewardedVideoAdPlayEnd(new ATAdInfo());
        listener.onReward(new ATAdInfo());
        listener.onRewardedVideoAdClosed(new ATAdInfo());
    }
}
