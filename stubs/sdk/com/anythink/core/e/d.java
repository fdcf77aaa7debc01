// Stand-in for the AnyThink (TopOn) ad SDK, which is not available here (an internal class): only the members that the app calls, with plain bodies.
package com.anythink.core.e;

public class d {
    public static d a(String value) {
        return new d();
    }

    public String b(String value) {
        return "";
    }
}
