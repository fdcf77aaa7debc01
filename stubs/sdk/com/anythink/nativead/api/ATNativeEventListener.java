// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: native ad event callbacks.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventListener {
    void onAdImpressed(ATNativeView view, ATAdInfo info);
}
