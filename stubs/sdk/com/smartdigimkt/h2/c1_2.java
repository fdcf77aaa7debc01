// Stand-in for the SmartDigimkt ad SDK, which is not available here (an internal class): only the members that the app calls, with plain bodies.
package com.smartdigimkt.h2;

public class c1_2 {
    public void a() {
    }
}
