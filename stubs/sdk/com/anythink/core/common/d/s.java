// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here (an internal class): only the members that the app calls, with plain bodies.
package com.anythink.core.common.d;

public class s {
    public static s b() {
        return new s();
    }

    public String p() {
        return "";
    }

    public String g() {
        return "";
    }
}
