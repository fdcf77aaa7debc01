// Stand-in for the Kuaishou (Kwad) ad SDK, which is not available here: only the members that the app calls, with plain bodies.
package com.kwad.components.ad.splashscreen.monitor;

public class SplashMonitorInfo {
    public void setStatus(int status) {
    }
}
