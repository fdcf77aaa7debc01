package app.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import kotlin.jvm.functions.Function0;

import app.callbacks.CallbackAdapter;
import ads.AdPool;

/**
 * 多用途回调对象：target 依用途分别为横幅容器或原生广告加载回调。
 */
public final class AdCallbackHandler implements ATBannerListener, ATNativeNetworkListener {

    /**
     * Its role depends on the constructor. Banner callbacks expect a CallbackAdapter, native
     * callbacks a Function0 or null. Any other type makes the cast throw.
     */
    public Object target;

    public static AdCallbackHandler instance;
    public AdCallbackHandler(Object target) {
        this.target = target;
    }

    /**
     * Blocks until no other thread holds target's monitor, then returns at once.
     */
    public void syncBarrier() {
        synchronized (target) {}
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerAutoRefreshFail(AdError adError) {
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerAutoRefreshed(ATAdInfo adInfo) {
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerClicked(ATAdInfo adInfo) {
    }

    /**
     * The container is hidden (GONE) and emptied, so a closed banner leaves no blank space or
     * stale view.
     */
    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerClose(ATAdInfo adInfo) {
        CallbackAdapter adapter = (CallbackAdapter) target;
        ((ViewGroup) adapter.callbackTarget).setVisibility(View.GONE);
        ((ViewGroup) adapter.callbackTarget).removeAllViews();
    }

    /**
     * Failure hides the container, and onBannerLoaded shows it again (VISIBLE).
     */
    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerFailed(AdError adError) {
        ((ViewGroup) ((CallbackAdapter) target).callbackTarget).setVisibility(View.GONE);
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerLoaded() {
        ((ViewGroup) ((CallbackAdapter)target).callbackTarget).setVisibility(View.VISIBLE);
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerShow(ATAdInfo adInfo) {
    }

    @Override // com.anythink.nativead.api.ATNativeNetworkListener
    public void onNativeAdLoadFail(AdError adError) {
    }

    /**
     * The ad is pooled before the callback runs, so the callback can already find it in
     * AdPool.ads. A missing loader or a null ad adds nothing, but the callback still runs.
     */
    @Override // com.anythink.nativead.api.ATNativeNetworkListener
    public void onNativeAdLoaded() {
        ATNative nativeLoader = AdPool.atNative;
        if (nativeLoader != null) {
            NativeAd nativeAd = nativeLoader.getNativeAd();
            if (nativeAd != null) {
                AdPool.ads.add(nativeAd);
            }
        }
        Function0 onLoaded = (Function0) target;
        if (onLoaded != null) {
            onLoaded.invoke();
        }
    }

    public AdCallbackHandler(int i) {
    }
}
