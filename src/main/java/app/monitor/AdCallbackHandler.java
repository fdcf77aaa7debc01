package app.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import kotlin.jvm.functions.Function0;

import listener.AdListener;
import app.callbacks.BannerHost;
import app.callbacks.CallbackAdapter;
import events.AdEventListener;
import handler.HandlerCallback;
import ads.AdPool;
import util.AppPrefs;
import result.ResultListener;
import oauth.OAuthCallback;
import oauth.OAuthResult;

/**
 * 多用途回调对象：target 依用途分别为横幅容器、原生广告加载回调或授权页面。
 */
public final class AdCallbackHandler implements AdListener, BannerHost, AdEventListener, ATBannerListener, ATNativeNetworkListener, ResultListener {

    /**
     * Its role depends on the constructor. Banner callbacks expect a CallbackAdapter, native
     * callbacks a Function0 or null, and OAuth callbacks a WebViewActivity. Any other type makes
     * the cast throw.
     */
    public Object target;

    public static AdCallbackHandler instance;
    public AdCallbackHandler(Object target) {
        this.target = target;
    }
    public AdCallbackHandler() {
        target = new Object();
        new Handler(Looper.getMainLooper(), new HandlerCallback(this));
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
        ((ViewGroup) adapter.callbackTarget).setVisibility(8);
        ((ViewGroup) adapter.callbackTarget).removeAllViews();
    }

    /**
     * Failure hides the container, and onBannerLoaded shows it again (VISIBLE).
     */
    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerFailed(AdError adError) {
        ((ViewGroup) ((CallbackAdapter) target).callbackTarget).setVisibility(8);
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerLoaded() {
        ((ViewGroup) ((CallbackAdapter)target).callbackTarget).setVisibility(0);
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public void onBannerShow(ATAdInfo adInfo) {
    }

    @Override // com.anythink.nativead.api.ATNativeNetworkListener
    public void onNativeAdLoadFail(AdError adError) {
    }

    /**
     * The ad is pooled before the callback runs, so the callback can already find it in
     * AdPool.loadedAds. A missing loader or a null ad adds nothing, but the callback still runs.
     */
    @Override // com.anythink.nativead.api.ATNativeNetworkListener
    public void onNativeAdLoaded() {
        ATNative nativeLoader = AdPool.atNative;
        if (nativeLoader != null) {
            NativeAd nativeAd = nativeLoader.getNativeAd();
            if (nativeAd != null) {
                AdPool.loadedAds.add(nativeAd);
            }
        }
        Function0 onLoaded = (Function0) target;
        if (onLoaded != null) {
            onLoaded.invoke();
        }
    }

    /**
     * Finishes with result code 0 (RESULT_CANCELED) and an intent carrying the error code and
     * message.
     */
    @Override
    public void onFailure(OAuthCallback oAuthCallback) {
        OAuthCallback oAuthResult = (OAuthResult)oAuthCallback;
        Intent intent = AppPrefs.toIntent(oAuthResult.code, oAuthResult.message());
        Activity activity = (WebViewActivity)target;
        activity.setResult(0, intent);
        activity.finish();
    }

    /**
     * Finishes with result code -1 (RESULT_OK) and the result JSON under extra_oauth_result_json.
     */
    @Override
    public void onSuccess(OAuthCallback oAuthCallback) {
        OAuthResult oAuthResult = (OAuthResult)oAuthCallback;
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_result_json", oAuthResult.resultJson.toString());
        WebViewActivity activity = (WebViewActivity)target;
        activity.f = true;
        activity.setResult(-1, intent);
        activity.finish();
    }

    public AdCallbackHandler(int i) {
    }
}
