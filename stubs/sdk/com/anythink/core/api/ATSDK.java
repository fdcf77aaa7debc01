// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: SDK start-up. Does nothing.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }
}
