// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here (an internal view): only the members that the app calls, with plain bodies.
package com.anythink.core.common.inner.ui.thirdparty;

import android.content.Context;
import android.widget.FrameLayout;

public class ThirdPartyBannerATView extends FrameLayout {
    public ThirdPartyBannerATView(Context context) {
        super(context);
    }
}
