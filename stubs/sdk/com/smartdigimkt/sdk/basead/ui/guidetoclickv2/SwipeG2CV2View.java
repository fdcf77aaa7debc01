// Stand-in for the SmartDigimkt ad SDK, which is not available here (an internal view): only the members that the app calls, with plain bodies.
package com.smartdigimkt.sdk.basead.ui.guidetoclickv2;

public class SwipeG2CV2View {
    public void b() {
    }
}
