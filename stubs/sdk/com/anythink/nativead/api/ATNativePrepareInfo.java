// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: the views of a native ad layout.
package com.anythink.nativead.api;

import android.view.View;

public class ATNativePrepareInfo {
    public View titleView;
    public View descView;
    public View iconView;
    public View mainImageView;
    public View ctaView;
    public View parentView;
}
