// Stand-in for the SmartDigimkt ad SDK, which is not available here (an internal view): only the members that the app calls, with plain bodies.
package com.smartdigimkt.china.based.twist;

public class TwistG2CV2View {
    public void d() {
    }
}
