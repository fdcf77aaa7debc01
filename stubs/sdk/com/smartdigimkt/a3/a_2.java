// Stand-in for the SmartDigimkt ad SDK, which is not available here (an internal class): only the members that the app calls, with plain bodies.
package com.smartdigimkt.a3;

import android.webkit.WebView;

public class a_2 {
    public void b(WebView webView, String name, String value) {
    }
}
