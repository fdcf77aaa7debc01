// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here: the texts, images and views of a native ad. Plain texts, no images or views.
package com.anythink.nativead.api;

import android.view.View;

public class ATNativeMaterial {
    public String title = "广告";
    public String descriptionText = "示例广告";
    public String callToActionText = "";
    public String iconImageUrl = "";
    public String mainImageUrl = "";
    public View adMediaView;
    public View adLogoView;
}
